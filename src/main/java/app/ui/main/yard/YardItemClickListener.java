package app.ui.main.yard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

/**
 * Forwards a yard row click to the adapter's listener with the row's current position and plant.
 */
public final class YardItemClickListener implements View.OnClickListener{

    public final PlantsAdapter adapter;
    public final PlantsAdapter.PlantViewHolder holder;

    public YardItemClickListener(PlantsAdapter plantsAdapter, PlantsAdapter.PlantViewHolder plantViewHolder) {


        this.adapter = plantsAdapter;
        this.holder = plantViewHolder;
    }

    @Override
    public final void onClick(final View view) {

        YardItemClickListener.handleClick(this.adapter, this.holder, view);
    }

    private static void handleClick(PlantsAdapter _this, RecyclerView.ViewHolder viewHolder, View view) {

        var listener = _this.listener;

        // The position is read at click time. NO_POSITION (-1) makes a standard List.get throw,
        // and requireNonNull throws on a null entry.
        listener.onItemClick(view, viewHolder.getAdapterPosition(), Objects.requireNonNull(_this.items.get(viewHolder.getAdapterPosition())));
    }
}
