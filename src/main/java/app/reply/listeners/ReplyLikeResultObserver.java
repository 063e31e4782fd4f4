package app.reply.listeners;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.main.ResourceIds;
import com.lansalia.forum.model.ReplyModel;
import com.lansalia.forum.ui.reply.ReplyFragment;

public final class ReplyLikeResultObserver implements Observer {
    public final ReplyFragment fragment;
    public ReplyLikeResultObserver(ReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object reply) {
        ReplyFragment replyFragment = this.fragment;
        Boolean bool = (Boolean) reply;
        // The row is refreshed first, whatever the outcome.
        replyFragment.refreshReplyItem(replyFragment.likeIndex);
        // likeIndex below zero means no pending like, so the list is left alone.
        if (bool && replyFragment.likeIndex >= 0) {
            ReplyModel model = replyFragment.replies.get(replyFragment.likeIndex);
            if (model != null) {
                model.userLikedCache = Boolean.TRUE;
                // The like count grows by one locally, e.g. 7 becomes 8.
                model.put(model.likesCountKey, model.getLikes() + 1);
            }
            View view = replyFragment.getView();
            RecyclerView.Adapter adapter = ((RecyclerView) (view == null ? null
                    : view.findViewById(ResourceIds.recycleView))).getAdapter();
            if (adapter != null) {
                adapter.notifyItemChanged(replyFragment.likeIndex);
            }
        }
        // Resetting to -1 keeps a later result from touching this row again.
        replyFragment.likeIndex = -1;
    }
}
