package app.reply.listeners;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.main.ResourceIds;
import com.lansalia.forum.model.ReplyModel;
import com.lansalia.forum.ui.reply.ReplyFragment;

public final class ReplyDislikeResultObserver implements Observer {
    public final ReplyFragment fragment;

    public ReplyDislikeResultObserver(ReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object reply) {
        ReplyFragment replyFragment = this.fragment;
        Boolean bool = (Boolean) reply;
        replyFragment.refreshReplyItem(replyFragment.likeIndex);
        if (bool && replyFragment.likeIndex >= 0) {
            ReplyModel model = replyFragment.replies.get(replyFragment.likeIndex);
            if (model != null) {
                model.userLikedCache = Boolean.FALSE;
                model.put(model.likesCountKey, model.getLikes() - 1);
            }
            View view = replyFragment.getView();
            RecyclerView.Adapter adapter = ((RecyclerView) (view == null ? null
                    : view.findViewById(ResourceIds.recycleView))).getAdapter();
            if (adapter != null) {
                adapter.notifyItemChanged(replyFragment.likeIndex);
            }
        }
        replyFragment.likeIndex = -1;
    }
}
