/*
 * Writes a given message into the login screen's error text view, then hides the loading
 * indicator.
 */
package app.login;

import android.view.View;
import android.widget.TextView;

import com.green.planto.ui.login.LoginFragment;

import com.green.planto.R;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorMessageRunnable implements Runnable {

    public final LoginFragment fragment;
    public final String message;

    public ErrorMessageRunnable(LoginFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final void run() {
        LoginFragment fragment = this.fragment;
        String message = this.message;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(message, "$message");
        View view = fragment.getView();
        ((TextView) (view == null ? null : view.findViewById(R.id.textError))).setText(message);
        // Unlike ShowErrorRunnable, this task leaves the error view's visibility unchanged, so the
        // message appears only if that view is already visible.
        fragment.hideLoading();
    }
}
