/*
 * Reacts to the boolean outcome of a report request: it dismisses the progress dialog, then shows
 * a short toast saying whether the report succeeded or failed.
 */
package app.forum.question;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.lansalia.forum.ui.BaseFragment;
import com.lansalia.forum.ui.question.QuestionFragment;

import com.green.planto.R;

public final class ReportResultObserver implements Observer {
    public final QuestionFragment fragment;

    public ReportResultObserver(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        QuestionFragment questionFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        questionFragment.dismissDialog(null);
        // True shows the success message, and the early return keeps the failure toast from also
        // showing.
        if (bool.booleanValue()) {
            // requireContext throws if the fragment is no longer attached when the result arrives.
            Context requireContext = questionFragment.requireContext();
            Toast.makeText(requireContext, questionFragment.getResources().getString(R.string.f_reportSuccess), Toast.LENGTH_SHORT).show();
            return;
        }
        Context requireContext2 = questionFragment.requireContext();
        Toast.makeText(requireContext2, questionFragment.getResources().getString(R.string.f_reportFailed), Toast.LENGTH_SHORT).show();
    }
}
