/*
 * Moves the login screen to the OTP entry step: it hides loading, sets the current step, then
 * redraws.
 */
package app.login;

import com.green.planto.ui.login.LoginFragment;

import kotlin.jvm.internal.Intrinsics;

public final class OtpStateRunnable implements Runnable {

    public final LoginFragment fragment;

    public OtpStateRunnable(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        LoginFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.hideLoading();
        // The step is set before updateViews so that the redraw uses the OTP layout.
        fragment.currentStep = LoginFragment.Step.EnterOTP;
        fragment.updateViews();
    }
}
