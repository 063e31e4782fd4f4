package app.annotate.adapter.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener for main annotation
 */
public final class AnnotateItemClickListener implements android.view.View.OnClickListener {

    public final PlantAnnotationAdapter adapter;
    public final PlantAnnotationAdapter.AnnotationHolder holder;

    public AnnotateItemClickListener(PlantAnnotationAdapter adapter, PlantAnnotationAdapter.AnnotationHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        PlantAnnotationAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        ItemClickListener listener = adapter.getListener();
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The position is read when the click happens, not when the row was bound, so the position
        // and the plant passed on match the holder's current place in adapter.data.
        listener.onItemClick(v, position, adapter.getData().get(position));
    }

}
