/*
 * Handles the boolean result of a like request for the row whose index the fragment keeps in
 * likingPosition. It clears that row's pending state whatever the outcome. On success it marks the
 * cached model as liked, raises its like count by one and redraws the row. likingPosition is then
 * reset to -1, so the fragment must set it before each result arrives.
 */
package app.forum.question;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.lansalia.forum.model.QuestionModel;
import com.lansalia.forum.ui.question.QuestionFragment;

import com.green.planto.R;

/**
 * Applies the result of a like request to the row stored in likingPosition.
 */
public final class LikeStatusObserver implements Observer {
    public final QuestionFragment fragment;

    public LikeStatusObserver(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        QuestionFragment questionFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        questionFragment.clearPending(questionFragment.likingPosition);
        // A false result or a position of -1 leaves the model unchanged, and only the reset below
        // runs.
        if (bool.booleanValue() && questionFragment.likingPosition >= 0) {
            QuestionModel questionModel = (QuestionModel) questionFragment.getModels().get(questionFragment.likingPosition);
            if (questionModel != null) {
                questionModel.userLikedCache = Boolean.TRUE;
                // With 7 likes stored, 8 is written back under the model's likesKey.
                int likes = questionModel.getLikes() + 1;
                questionModel.put(questionModel.likesKey, likes);
            }
            View view = questionFragment.getView();
            RecyclerView.Adapter adapter = ((RecyclerView) (view == null ? null : view.findViewById(R.id.recycleView))).getAdapter();
            if (adapter != null) {
                // This must run before likingPosition is reset, because it redraws the row at
                // that position.
                adapter.notifyItemChanged(questionFragment.likingPosition);
            }
        }
        // This runs on every result, success or not, so a later result cannot reuse a stale
        // position.
        questionFragment.likingPosition = -1;
    }
}
