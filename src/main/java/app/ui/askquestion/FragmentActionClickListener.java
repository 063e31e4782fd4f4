/*
 * Click listener that only calls the fragment's resetImageSelection; the clicked view is not used.
 */
package app.ui.askquestion;

import android.view.View;

import com.lansalia.forum.ui.askQuestion.AskQuestionFragment;

public final class FragmentActionClickListener implements View.OnClickListener {
    public final AskQuestionFragment fragment;

    public FragmentActionClickListener(AskQuestionFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        AskQuestionFragment fragment = this.fragment;
        fragment.resetImageSelection();
    }
}
