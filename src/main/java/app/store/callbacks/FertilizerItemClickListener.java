/*
 * Passes a tap on a fertilizer row to the adapter's ItemClickListener. It hands over the tapped
 * view, the holder's current adapter position and the FertilizerDataRow at that position.
 */
package app.store.callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ItemClickListener;


public final class FertilizerItemClickListener implements View.OnClickListener {

    public final FertilizerAdapter adapter;
    public final FertilizerAdapter.FertilizerViewHolder holder;


    @Override
    public final void onClick(View it) {
        ItemClickListener itemClickListener = adapter.listener;

        int position = holder.getAdapterPosition();
        // NO_POSITION means the holder is no longer bound to a row, and using it as a list index
        // would throw.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        itemClickListener.onItemClick(it, position, adapter.fertilizerDataRows.get(position));
    }

    public FertilizerItemClickListener(FertilizerAdapter adapter, FertilizerAdapter.FertilizerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
