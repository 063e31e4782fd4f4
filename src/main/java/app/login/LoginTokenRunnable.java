package app.login;

import android.support.v4.media.session.MediaSessionCompat;

import com.google.firebase.messaging.FcmExecutors;
import com.green.planto.ui.login.LoginFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Starts the login coroutine with the fragment's mobile number, the given token and a fixed
 * package name.
 */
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
        // A null token fails here, before any request is started.
        Intrinsics.checkNotNullParameter(token, "$token");

        int step = LoginFragment.ENTER_NUMBER_STEP;
        LoginViewModel viewModel = fragment.getViewModel5();
        String mobile = fragment.mobileNumber;
        FcmExecutors.A0(MediaSessionCompat.f0(viewModel), null, null, new LoginCoroutine(viewModel, mobile, token, "com.green.planto", null), 3, null);
        // Called right after launching; it does not wait for the coroutine to finish.
        fragment.cancelRequests();
    }
}
