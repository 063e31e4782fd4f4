package app.zenderia;

import android.view.View;

import app.listener.ItemClickListener;

import l.l.b.g_2;

/**
 * Forwards a click on a plant row to the adapter's listener, with the row's position and the plant
 * at it.
 */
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
        g_2.e(_plantsAdapter, "this$0");
        g_2.e(holder, "this$1");
        ItemClickListener listener = _plantsAdapter.listener;
        g_2.d(view, "it");
        // The position is read at click time, so the plant matches the row's current place, not
        // its place when it was bound.
        listener.onItemClick(view, holder.getAdapterPosition(), _plantsAdapter.plants.get(holder.getAdapterPosition()));
    }
}
