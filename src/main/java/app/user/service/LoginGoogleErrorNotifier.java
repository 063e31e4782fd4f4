/*
 * Runnable that unpacks a LoginWithGoogle.ResponseError into its code and message and hands both
 * to the Google-login callback of the listener's UserManager. The error object is stored whole and
 * is read only when the task runs.
 */
package app.user.service;

import ir.zenvadex.user.UserManager;
import ir.zenvadex.user.domain.usecase.LoginWithGoogle;

public final class LoginGoogleErrorNotifier implements Runnable {

    public final LoginWithGoogle.ResponseError error;
    public final UserManager.LoginGoogleListener manager;

    public LoginGoogleErrorNotifier(UserManager.LoginGoogleListener loginGoogleListener, LoginWithGoogle.ResponseError responseError) {
        this.manager = loginGoogleListener;
        this.error = responseError;
    }

    @Override // java.lang.Runnable
    public final void run() {
        UserManager.LoginGoogleListener loginGoogleListener = this.manager;
        LoginWithGoogle.ResponseError responseError = this.error;
        loginGoogleListener.userManager.loginWithGoogleCallback.onError(responseError.getCode(), responseError.getMessage());
    }
}
