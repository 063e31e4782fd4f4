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

        // The position is read at click time. A click while it is NO_POSITION (-1) is ignored,
        // and requireNonNull throws on a null entry.
        int position = viewHolder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        listener.onItemClick(view, position, Objects.requireNonNull(_this.items.get(position)));
    }
}
