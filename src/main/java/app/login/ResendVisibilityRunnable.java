/*
 * Ends the OTP wait on the login screen: it shows the resend text and clears the result text, the
 * same view CountdownRunnable fills with the remaining time.
 */
package app.login;

import android.view.View;
import android.widget.TextView;

import com.green.planto.ui.login.LoginFragment;

import com.green.planto.R;
import kotlin.jvm.internal.Intrinsics;

public final class ResendVisibilityRunnable implements Runnable {


    public final LoginFragment fragment;

    public ResendVisibilityRunnable(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        LoginFragment fragment = this.fragment;
        LoginFragment it = fragment;
        Intrinsics.checkNotNullParameter(it, "this$0");
        // If the screen has left the OTP step by the time this runs, nothing changes, so the
        // resend option never appears on another step.
        if (it.currentStep == LoginFragment.Step.EnterOTP) {
            View view = it.getView();
            ((TextView) (view == null ? null : view.findViewById(R.id.textResend)))
                    .setVisibility(View.VISIBLE);
            view = it.getView();
            ((TextView) (view == null ? null : view.findViewById(R.id.textResult)))
                    .setText("");
        }
    }

}
