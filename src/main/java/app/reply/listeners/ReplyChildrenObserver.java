/*
 * Shows a freshly loaded batch of child replies under the reply at the fragment's replyIndex. It
 * first takes out any children already listed below that parent, then refreshes the parent row and
 * inserts the new batch right after it. The RecyclerView adapter is notified after each list
 * change. Whatever arrives, the dialog is dismissed and replyIndex is reset to -1 at the end, so
 * replyIndex must be set before each load.
 */
package app.reply.listeners;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.green.planto.R;
import com.lansalia.forum.model.ReplyModel;
import com.lansalia.forum.model.ResponseModel;
import com.lansalia.forum.ui.BaseFragment;
import com.lansalia.forum.ui.reply.ReplyFragment;

import java.util.List;

public final class ReplyChildrenObserver implements Observer {
    public final ReplyFragment fragment;

    public ReplyChildrenObserver(ReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object model) {
        ReplyFragment replyFragment = this.fragment;
        ResponseModel responseModel = (ResponseModel) model;
        if (responseModel != null) {
            List list = responseModel.getData();
            // A null list leaves canLoadMore as it was; an empty list sets it to false and changes
            // nothing else.
            if (list != null && (replyFragment.canLoadMore = !list.isEmpty())) {
                int start = replyFragment.replyIndex + 1;
                int end;
                // skip the child replies already shown below the parent reply
                for (end = start; end < replyFragment.replies.size() && replyFragment.replies.get(end) != null; end++) {
                    ReplyModel child = replyFragment.replies.get(end);
                    if (!child.hasParentReply()) {
                        break;
                    }
                }
                // start equals end when no children were shown. Example: with replyIndex 3, where
                // items 4 and 5 have a parent reply and item 6 does not, start is 4 and end is 6.
                // Every element in that range is removed, and the removal is notified as range (4,
                // 2).
                if (start != end) {
                    List<ReplyModel> replies = replyFragment.replies;
                    replies.removeAll(replies.subList(start, end));
                    View view = replyFragment.getView();
                    RecyclerView.Adapter adapter = ((RecyclerView) (view == null ? null
                            : view.findViewById(R.id.recycleView))).getAdapter();
                    if (adapter != null) {
                        adapter.notifyItemRangeRemoved(start, end - start);
                        // The item now at start is redrawn, with the list's size passed as the
                        // payload.
                        adapter.notifyItemChanged(start, Integer.valueOf(replyFragment.replies.size()));
                    }
                }
                ReplyModel parent = replyFragment.replies.get(replyFragment.replyIndex);
                if (parent != null) {
                    parent.expertCache = Boolean.FALSE;
                }
                View view = replyFragment.getView();
                RecyclerView.Adapter adapter = ((RecyclerView) (view == null ? null
                        : view.findViewById(R.id.recycleView))).getAdapter();
                if (adapter != null) {
                    adapter.notifyItemChanged(replyFragment.replyIndex);
                }
                // The new batch lands directly after the parent, at replyIndex + 1, and the
                // insertion covers list.size() items.
                replyFragment.replies.addAll(replyFragment.replyIndex + 1, list);
                View view2 = replyFragment.getView();
                RecyclerView.Adapter adapter2 = ((RecyclerView) (view2 == null ? null
                        : view2.findViewById(R.id.recycleView))).getAdapter();
                if (adapter2 != null) {
                    adapter2.notifyItemRangeInserted(replyFragment.replyIndex + 1, list.size());
                }
            }
        }
        replyFragment.dismissDialog(null);
        replyFragment.replyIndex = -1;
    }
}
