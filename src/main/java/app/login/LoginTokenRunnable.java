/*
 * Starts the login request with the fragment's stored mobile number, the given token and a fixed
 * package-name string, then hides the loading indicator.
 */
package app.login;

import com.green.planto.ui.login.LoginFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LoginTokenRunnable implements Runnable {

    public final LoginFragment fragment;
    public final String token;

    public LoginTokenRunnable(LoginFragment fragment, String token) {
        this.fragment = fragment;
        this.token = token;
    }

    @Override
    public final void run() {
        LoginFragment fragment = this.fragment;
        String token = this.token;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(token, "$token");

        LoginViewModel viewModel = fragment.getLoginViewModel();
        // The mobile number is read when the task runs, so it must be set on the fragment before
        // then.
        String mobile = fragment.mobileNumber;
        viewModel.loginUserWithZenvadex(mobile, token, "com.green.planto");
        fragment.hideLoading();
    }
}
