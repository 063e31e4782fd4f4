/*
 * Opens the ask-question screen when its view is clicked, handing over the category currently held
 * by the question fragment.
 */
package app.forum.question;

import android.os.Bundle;
import androidx.navigation.Navigation;
import android.view.View;

import com.lansalia.forum.model.CategoryModel;
import com.lansalia.forum.ui.question.QuestionFragment;

import com.green.planto.R;

public final class AskQuestionClickListener implements View.OnClickListener {
    public final QuestionFragment fragment;

    public AskQuestionClickListener(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        QuestionFragment questionFragment = this.fragment;
        Bundle bundle = new Bundle();
        // The category is read from the fragment at click time rather than when the listener is
        // built, so a category set later is still passed on.
        CategoryModel categoryModel = questionFragment.categoryModel;
        bundle.putParcelable("categoryModel", categoryModel);
        // The nav controller is looked up from the clicked view, so that view must belong to a
        // navigation host's hierarchy.
        Navigation.findNavController(view).navigate(R.id.askQuestionFragment, bundle, null);
    }
}
