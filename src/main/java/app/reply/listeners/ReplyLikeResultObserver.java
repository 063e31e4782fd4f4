/*
 * Applies the outcome of a like request to the reply at the fragment's clickedIndex. The row is
 * refreshed first. When the request succeeded, the cached liked flag is set, the like count rises
 * by one and the row is redrawn. clickedIndex returns to -1 in every case, so it must be set
 * before the request.
 */
package app.reply.listeners;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.green.planto.R;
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
        replyFragment.refreshReplyItem(replyFragment.clickedIndex);
        if (bool && replyFragment.clickedIndex >= 0) {
            ReplyModel model = replyFragment.replies.get(replyFragment.clickedIndex);
            if (model != null) {
                model.userLikedCache = Boolean.TRUE;
                // For example, 7 likes become 8.
                model.put(model.likesKey, model.getLikes() + 1);
            }
            View view = replyFragment.getView();
            RecyclerView.Adapter adapter = ((RecyclerView) (view == null ? null
                    : view.findViewById(R.id.recycleView))).getAdapter();
            if (adapter != null) {
                adapter.notifyItemChanged(replyFragment.clickedIndex);
            }
        }
        replyFragment.clickedIndex = -1;
    }
}
