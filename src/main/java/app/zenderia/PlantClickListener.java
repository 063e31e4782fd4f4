/*
 * Click listener for a plant list row that passes the clicked view, the row's position and the
 * plant at that position in the adapter's plants list to its ItemClickListener.
 */
package app.zenderia;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ItemClickListener;



public final class PlantClickListener implements View.OnClickListener {
    public final PlantsAdapter adapter;
    public final PlantsAdapter.PlantViewHolder holder;

    public PlantClickListener(PlantsAdapter adapter, PlantsAdapter.PlantViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        PlantsAdapter _plantsAdapter = this.adapter;
        PlantsAdapter.PlantViewHolder holder = this.holder;
        ItemClickListener listener = _plantsAdapter.listener;
        // The position is taken at click time; NO_POSITION (-1) means the row has no valid place,
        // so the click is dropped before the list is indexed.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        listener.onItemClick(view, position, _plantsAdapter.plants.get(position));
    }
}
