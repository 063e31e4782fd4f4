/*
 * Restarts the reply list on a swipe refresh. It empties the list, goes back to page 1, allows
 * further loading again and calls loadReplies(true).
 */
package app.reply.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.green.planto.R;
import com.lansalia.forum.ui.reply.ReplyFragment;

public final class ReplyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ReplyFragment fragment;

    public ReplyRefreshListener(ReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        ReplyFragment replyFragment = this.fragment;
        View view = replyFragment.getView();
        RecyclerView.Adapter adapter = ((RecyclerView) (view == null ? null : view.findViewById(R.id.recycleView))).getAdapter();
        if (adapter != null) {
            // Removal is notified before clear so that the count is the old size, for example (0,
            // 15) for 15 replies.
            adapter.notifyItemRangeRemoved(0, replyFragment.replies.size());
        }
        replyFragment.replies.clear();
        replyFragment.page = 1;
        replyFragment.canLoadMore = true;
        replyFragment.loadReplies(true);
    }
}
