/*
 * Starts the fragment's search from the keyboard's editor action on the search field.
 */
package app.forum.question;

import android.view.KeyEvent;
import android.widget.TextView;

import com.lansalia.forum.ui.question.QuestionFragment;

public final class SearchActionListener implements TextView.OnEditorActionListener {
    public final QuestionFragment fragment;

    public SearchActionListener(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        QuestionFragment questionFragment = this.fragment;
        // Only action id 3 runs the search and returns true to consume it. Any other id returns
        // false, so default handling continues.
        if (i != 3) {
            return false;
        }
        questionFragment.search();
        return true;
    }
}
