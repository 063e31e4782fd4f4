/*
 * Sends a tap on a store row to the adapter's ItemClickListener. It passes the clicked view, the
 * holder's adapter position and the matching StoreDataRow.
 */
package app.store.callbacks;

import android.view.View;

import app.listener.ItemClickListener;


public final class StoreItemClickListener implements View.OnClickListener {

    public final StoreAdapter adapter;
    public final StoreAdapter.StoreViewHolder holder;

    @Override
    public final void onClick(View it) {
        ItemClickListener itemClickListener = adapter.listener;
        int position = holder.getAdapterPosition();
        // A negative position, such as RecyclerView.NO_POSITION (-1), means the holder is unbound,
        // and get(-1) would throw.
        if (position < 0) {
            return;
        }
        itemClickListener.onItemClick(it, position, adapter.storeDataRows.get(position));
    }

    public StoreItemClickListener(StoreAdapter adapter, StoreAdapter.StoreViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
