/*
 * Passes a click on its view to the adapter's click listener, along with the clicked view and the
 * question model for this holder's row.
 */
package app.forum.question;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lansalia.forum.model.QuestionModel;

public final class QuestionLikeClickListener implements View.OnClickListener {
    public final QuestionAdapter adapter;
    public final QuestionAdapter.QuestionViewHolder holder;

    public QuestionLikeClickListener(QuestionAdapter adapter, QuestionAdapter.QuestionViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        QuestionAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        // The adapter position is taken when the click happens, so a row moved by an insert or
        // removal still yields its own model.
        int position = holder.getAdapterPosition();
        // NO_POSITION means the holder is not tied to a current item, so the click is dropped.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        QuestionModel questionModel = adapter.models.get(position);
        // Null entries in the model list produce no call.
        if (questionModel != null) {
            adapter.clickListener.bind(view, questionModel);
        }
    }
}
