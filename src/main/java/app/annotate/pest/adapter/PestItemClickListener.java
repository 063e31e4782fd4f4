/*
 * Forwards a click on a pest annotation row to the adapter's ItemClickListener, passing the
 * clicked view, the holder's current adapter position and the id of the item at that position. A
 * click that arrives while the holder has no position is dropped.
 */
package app.annotate.pest.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener for pest annotation items
 */
public final class PestItemClickListener implements android.view.View.OnClickListener {

    public final PestAnnotationAdapter adapter;
    public final PestAnnotationAdapter.PestAnnotationHolder holder;

    public PestItemClickListener(PestAnnotationAdapter adapter, PestAnnotationAdapter.PestAnnotationHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        PestAnnotationAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        ItemClickListener<Integer> listener = adapter.getListener();
        // The position is read at click time, not bind time, so it matches the holder's current
        // place in the adapter's data.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Integer id = adapter.getData().get(position).getId();
        // checkNotNull throws if the item has no id, so the listener is never called with a null
        // id.
        Intrinsics.checkNotNull(id);
        listener.onItemClick(v, position, id);
    }

}
