/*
 * Displays an error message on the login screen: it sets the error text, makes the error view
 * visible, then hides the loading indicator.
 */
package app.login;

import android.view.View;
import android.widget.TextView;

import com.green.planto.ui.login.LoginFragment;

import com.green.planto.R;
import kotlin.jvm.internal.Intrinsics;

public final class ShowErrorRunnable implements Runnable {

    public final LoginFragment fragment;
    public final String message;

    public ShowErrorRunnable(LoginFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final void run() {
        LoginFragment fragment = this.fragment;
        String message = this.message;
        LoginFragment it = fragment;
        Intrinsics.checkNotNullParameter(it, "this$0");
        Intrinsics.checkNotNullParameter(message, "$message");
        View view = it.getView();
        ((TextView) (view == null ? null : view.findViewById(R.id.textError))).setText(message);
        // Visibility is set after the text, so the view becomes visible already showing the new
        // message rather than the previous one.
        view = it.getView();
        ((TextView) (view == null ? null : view.findViewById(R.id.textError))).setVisibility(View.VISIBLE);
        it.hideLoading();

    }


}
