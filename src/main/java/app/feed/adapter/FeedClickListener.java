/*
 * Forwards a click on a feed row to the adapter's item listener, passing the clicked view, the
 * row's current position and the item at that position, read with peek.
 */
package app.feed.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.green.planto.models.FeedsDataRow;

import app.listener.ItemClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class FeedClickListener implements View.OnClickListener {

    public final FeedsAdapter adapter;
    public final FeedsAdapter.FeedViewHolder holder;

    public FeedClickListener(FeedsAdapter adapter, FeedsAdapter.FeedViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        FeedsAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "this$1");
        ItemClickListener<FeedsDataRow> listener = adapter.listener;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // The position is read at click time, not bind time, so it reflects rows inserted or
        // removed since binding; NO_POSITION means the row is not currently placed, and the click
        // is dropped.
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) return;
        FeedsDataRow item = (FeedsDataRow) adapter.peek(adapterPosition);
        Intrinsics.checkNotNull(item);
        listener.onItemClick(it, adapterPosition, item);
    }
}
