/*
 * Observes a Boolean report result for a ReplyFragment, closing the fragment's dialog and showing
 * a short toast that says whether the report succeeded.
 */
package app.reply.listeners;

import android.widget.Toast;
import android.content.Context;

import androidx.lifecycle.Observer;

import com.lansalia.forum.ui.BaseFragment;
import com.lansalia.forum.ui.reply.ReplyFragment;

import com.green.planto.R;

public final class ReportResultObserver implements Observer {
    public final ReplyFragment fragment;

    public ReportResultObserver(ReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object result) {
        ReplyFragment fragment = this.fragment;
        Boolean result2 = (Boolean) result;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The dialog is dismissed before the value is examined, so it closes on both outcomes.
        fragment.dismissDialog(null);
        // A null value fails this check and throws, so the observed value must be non-null; true
        // shows the success string and false the failure string.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result2, "it");
        if (result2) {
            Context context = fragment.requireContext();
            Toast.makeText(context, fragment.getResources().getString(R.string.f_reportSuccess), Toast.LENGTH_SHORT).show();
            return;
        }
        Context context2 = fragment.requireContext();
        Toast.makeText(context2, fragment.getResources().getString(R.string.f_reportFailed), Toast.LENGTH_SHORT).show();
    }
}
