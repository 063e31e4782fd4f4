/*
 * Inserts a newly posted question, delivered through live data, into the fragment's list and tells
 * the list adapter about the one inserted row. In any order other than like, the question goes to
 * index 0. Afterwards the detail view model's question is set back to null. This observer ignores
 * null, so a later delivery of the same value inserts nothing.
 */
package app.forum.question;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lansalia.forum.enums.OrderEnum;
import com.lansalia.forum.model.QuestionModel;
import com.lansalia.forum.ui.question.QuestionFragment;

import com.green.planto.R;
import androidx.lifecycle.Observer;

public final class NewQuestionObserver implements Observer {
    public final QuestionFragment fragment;

    public NewQuestionObserver(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        QuestionFragment questionFragment = this.fragment;
        QuestionModel questionModel = (QuestionModel) obj;
        if (questionModel != null) {
            int i = 0;
            if (questionFragment.order == OrderEnum.like) {
                // In like order, the question goes before the last item rather than at the end;
                // with 5 items it is inserted at index 4, with none at 0.
                i = Math.max(0, questionFragment.getModels().size() - 1);
            }
            // The same index i is used for the add and for the notify, so the adapter redraws
            // exactly the new row.
            questionFragment.getModels().add(i, questionModel);
            View view = questionFragment.getView();
            RecyclerView.Adapter adapter = ((RecyclerView) (view == null ? null : view.findViewById(R.id.recycleView))).getAdapter();
            if (adapter != null) {
                adapter.notifyItemInserted(i);
            }
            questionFragment.getDetailViewModel().getQuestion().setValue(null);
        }
    }
}
