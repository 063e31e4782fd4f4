/*
 * Handles the result of saving a question. It closes the loading dialog, and when a question came
 * back it deletes the temporary upload image, publishes the question to the shared view model and
 * navigates to the next screen with the question as an argument.
 */
package app.ui.askquestion;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.navigation.Navigation;

import androidx.navigation.NavController;

import app.forum.question.QuestionDetailViewModel;
import com.green.planto.R;

import com.lansalia.forum.model.QuestionModel;
import com.lansalia.forum.ui.BaseFragment;
import com.lansalia.forum.ui.askQuestion.AskQuestionFragment;

import androidx.lifecycle.Observer;

import java.io.File;
import java.io.Serializable;

public final class QuestionSavedObserver implements Observer<QuestionModel> {
    public final AskQuestionFragment fragment;

    public QuestionSavedObserver(AskQuestionFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(QuestionModel it) {
        AskQuestionFragment fragment = this.fragment;
        fragment.dismissDialog(null);
        // A null value stops after the dialog is closed, so the form stays on screen.
        if (it == null) {
            return;
        }
        // This file holds the scaled copy written before upload, and it is removed once the save
        // returns a model.
        File file = fragment.tempFile;
        if (file != null && file.exists()) {
            file.delete();
        }
        fragment.getSharedViewModel().getQuestion().setValue(it);
        NavController controller = Navigation.findNavController(fragment.requireView());
        int actionNext = R.id.actionNext;
        Bundle bundle = new Bundle();
        // The bundle holds the question as a Parcelable if the class supports it, otherwise as a
        // Serializable; a class with neither throws before navigating.
        if (Parcelable.class.isAssignableFrom(QuestionModel.class)) {
            bundle.putParcelable("questionModel", it);
        } else {
            if (!Serializable.class.isAssignableFrom(QuestionModel.class)) {
                throw new UnsupportedOperationException(QuestionModel.class.getName()
                        + " must implement Parcelable or Serializable or must be an Enum.");
            }
            bundle.putSerializable("questionModel", (Serializable) (Object) it);
        }
        controller.navigate(actionNext, bundle, null);
    }
}
