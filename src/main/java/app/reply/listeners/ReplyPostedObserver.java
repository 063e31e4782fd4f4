/*
 * Handles the result of posting a reply to another reply, the one at the fragment's replyIndex.
 * The dialog is dismissed and the message box cleared whatever the result. On success, the
 * parent's reply count is raised and the new reply is placed right below it. The reply layout is
 * hidden at the end in every case.
 */
package app.reply.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.green.planto.R;
import com.lansalia.forum.model.ReplyModel;
import com.lansalia.forum.ui.BaseFragment;
import com.lansalia.forum.ui.reply.ReplyFragment;

public final class ReplyPostedObserver implements Observer {
    public final ReplyFragment fragment;

    public ReplyPostedObserver(ReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object reply) {
        ReplyFragment replyFragment = this.fragment;
        ReplyModel replyModel = (ReplyModel) reply;
        replyFragment.dismissDialog(null);
        View view = replyFragment.getView();
        ((AppCompatEditText) (view == null ? null : view.findViewById(R.id.editTextSend))).setText("");
        if (replyModel != null) {
            ReplyModel model = replyFragment.replies.get(replyFragment.replyIndex);
            if (model != null) {
                model.put(model.replyCountKey, model.getReplyCount() + 1);
            }
            // The parent row is notified before the insertion, while replyIndex still points at
            // it.
            View view2 = replyFragment.getView();
            RecyclerView.Adapter adapter = ((RecyclerView) (view2 == null ? null : view2.findViewById(R.id.recycleView))).getAdapter();
            if (adapter != null) {
                adapter.notifyItemChanged(replyFragment.replyIndex);
            }
            // Example: with the parent at 2, the new reply goes to 3 and the parent stays at 2.
            replyFragment.replies.add(replyFragment.replyIndex + 1, replyModel);
            View view3 = replyFragment.getView();
            RecyclerView.Adapter adapter2 = ((RecyclerView) (view3 == null ? null : view3.findViewById(R.id.recycleView))).getAdapter();
            if (adapter2 != null) {
                adapter2.notifyItemInserted(replyFragment.replyIndex + 1);
            }
        }
        replyFragment.hideReplyLayout();
    }
}
