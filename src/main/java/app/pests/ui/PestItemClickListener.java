package app.pests.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.green.planto.models.PestsDataRow;

import java.util.Objects;

/**
 * Forwards a pest row click to the adapter's listener with the row's current position and item.
 */
public final class PestItemClickListener implements View.OnClickListener{

    public final PestsAdapter adapter;
    public final PestsAdapter.PestViewHolder holder;

    public PestItemClickListener(PestsAdapter pestsAdapter, PestsAdapter.PestViewHolder pestViewHolder) {

        this.adapter = pestsAdapter;
        this.holder = pestViewHolder;
    }

    @Override
    public final void onClick(final View view) {

        PestItemClickListener.handleClick(this.adapter, this.holder, view);
    }

    private static void handleClick(PestsAdapter _this, RecyclerView.ViewHolder viewHolder, View view) {

        var listener = _this.getListener();

        // The position is read at click time, so it reflects moves since binding. While an update
        // is pending it is NO_POSITION (-1) and the click is ignored; requireNonNull throws if the
        // item lookup gives null.
        int position = viewHolder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        listener.onItemClick(view, position, Objects.requireNonNull((PestsDataRow) _this.peek(position)));
    }
}
