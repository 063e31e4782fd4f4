/*
 * Forwards a click on a question row to the adapter's listener, together with the clicked view and
 * the question model at the row's current position.
 */
package app.forum.myquestions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lansalia.forum.model.QuestionModel;

public final class QuestionClickListener implements View.OnClickListener {

    public final MyQuestionAdapter adapter;
    public final MyQuestionAdapter.QuestionViewHolder holder;

    public QuestionClickListener(MyQuestionAdapter adapter, MyQuestionAdapter.QuestionViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        MyQuestionAdapter myQuestionAdapter = adapter;
        int position = holder.getAdapterPosition();
        // NO_POSITION means the holder has no current place in the adapter, so there is no model
        // to read.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        QuestionModel questionModel = myQuestionAdapter.models.get(position);
        // Null entries in the model list produce no callback.
        if (questionModel != null) {
            myQuestionAdapter.listener.bind(v, questionModel);
        }
    }
}
