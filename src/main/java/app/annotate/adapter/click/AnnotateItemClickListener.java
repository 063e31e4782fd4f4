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
    public final PlantAnnotationAdapter.PlantViewHolder holder;

    public AnnotateItemClickListener(PlantAnnotationAdapter adapter, PlantAnnotationAdapter.PlantViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        PlantAnnotationAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        Intrinsics.e(adapter, "this$0");
        Intrinsics.e(holder, "this$1");
        ItemClickListener listener = adapter.listener;
        Intrinsics.d(v, "it");
        // The position is read when the click happens, not when the row was bound, so the position
        // and the plant passed on match the holder's current place in adapter.plants.
        listener.onItemClick(v, holder.getAdapterPosition(), adapter.plants.get(holder.getAdapterPosition()));
    }

}
