/*
 * Reacts to a newly added reply by closing the fragment's dialog, clearing the message box,
 * putting the reply at the head of the fragment's list and raising the question's reply count by
 * one. A null value only closes the dialog.
 */
package app.reply.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.green.planto.R;
import com.lansalia.forum.model.QuestionModel;
import com.lansalia.forum.model.ReplyModel;
import com.lansalia.forum.ui.BaseFragment;
import com.lansalia.forum.ui.reply.ReplyFragment;

public final class ReplyAddedObserver implements Observer {
    public final ReplyFragment fragment;

    public ReplyAddedObserver(ReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object reply) {
        ReplyFragment replyFragment = this.fragment;
        ReplyModel replyModel = (ReplyModel) reply;
        replyFragment.dismissDialog(null);
        if (replyModel != null) {
            View view = replyFragment.getView();
            ((AppCompatEditText) (view == null ? null : view.findViewById(R.id.editTextSend))).setText("");
            // The reply goes in at index 0, so notifyItemInserted(0) below must match that
            // position for the list and the view to stay in step.
            replyFragment.replies.add(0, replyModel);
            View view2 = replyFragment.getView();
            RecyclerView.Adapter adapter = ((RecyclerView) (view2 == null ? null : view2.findViewById(R.id.recycleView))).getAdapter();
            if (adapter != null) {
                adapter.notifyItemInserted(0);
            }
            QuestionModel questionModel = replyFragment.getQuestionModel();
            // The count is written back through put under replyCountKey, for example 4 becomes 5.
            questionModel.put(questionModel.replyCountKey, replyFragment.getQuestionModel().getReplyCount() + 1);
        }
    }
}
