package app.reply.listeners;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.lansalia.forum.ui.BaseFragment;
import com.lansalia.forum.ui.reply.ReplyFragment;

import app.forum.core.ResourceStrings;

/**
 * Observes the report outcome as a Boolean. Loading is hidden first on both outcomes, and then the
 * success or failure message resource is chosen.
 */
public final class ReportResultObserver implements Observer {
    public final ReplyFragment fragment;

    public ReportResultObserver(ReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object result) {
        ReplyFragment fragment = this.fragment;
        // A value that is not a Boolean fails this cast before loading is hidden.
        Boolean result2 = (Boolean) result;
        int i = ReplyFragment.DEFAULT_INDEX;
        l.l.b.g_2.e(fragment, "this$0");
        BaseFragment.hideLoading(fragment, null, 1, null);
        l.l.b.g_2.d(result2, "it");
        if (result2) {
            Context context = fragment.requireContext();
            b.e.a.a.a.D(fragment.getResources(), ResourceStrings.f_reportSuccess, context, 0);
            return;
        }
        Context context2 = fragment.requireContext();
        b.e.a.a.a.D(fragment.getResources(), ResourceStrings.f_reportFailed, context2, 0);
    }
}
