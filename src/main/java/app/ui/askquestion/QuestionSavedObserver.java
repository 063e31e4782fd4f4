package app.ui.askquestion;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.navigation.NavController;

import app.forum.question.QuestionDetailViewModel;
import app.main.ResourceIds;

import com.lansalia.forum.model.QuestionModel;
import com.lansalia.forum.ui.BaseFragment;
import com.lansalia.forum.ui.askQuestion.AskQuestionFragment;

import e.q.t;

import java.io.File;
import java.io.Serializable;

/**
 * Handles a save result. The dialog is dismissed first, so it closes even when the result is null.
 */
public final class QuestionSavedObserver implements t<QuestionModel> {
    public final AskQuestionFragment fragment;

    public QuestionSavedObserver(AskQuestionFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(QuestionModel it) {
        AskQuestionFragment fragment = this.fragment;
        int i = AskQuestionFragment.DEFAULT_POSITION;
        BaseFragment.dismissDialog$default(fragment, null, 1, null);
        // Null means nothing was saved, so the screen stays and the temp image is kept.
        if (it == null) {
            return;
        }
        File file = fragment.tempFile;
        if (file != null && file.exists()) {
            file.delete();
        }
        ((QuestionDetailViewModel) fragment.sharedViewModel.getValue()).question.setValue(it);
        NavController controller = MediaSessionCompat.S(fragment.requireView());
        int actionNext = ResourceIds.actionNext;
        Bundle bundle = new Bundle();
        // The key "questionModel" must match the destination's argument name. QuestionModel must
        // be Parcelable or Serializable, or this throws.
        if (Parcelable.class.isAssignableFrom(QuestionModel.class)) {
            bundle.putParcelable("questionModel", it);
        } else {
            if (!Serializable.class.isAssignableFrom(QuestionModel.class)) {
                throw new UnsupportedOperationException(QuestionModel.class.getName()
                        + " must implement Parcelable or Serializable or must be an Enum.");
            }
            bundle.putSerializable("questionModel", (Serializable) (Object) it);
        }
        controller.f(actionNext, bundle, null);
    }
}
