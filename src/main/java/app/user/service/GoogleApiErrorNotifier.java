/*
 * Runnable that reports a Google API failure to the UserManager's Google-login callback, using
 * code -1 and a fixed prefix followed by the exception's message.
 */
package app.user.service;

import com.google.android.gms.common.api.ApiException;

import ir.zenvadex.user.UserManager;

public final class GoogleApiErrorNotifier implements Runnable {

    public final ApiException exception;
    public final UserManager manager;

    public GoogleApiErrorNotifier(UserManager userManager, ApiException exception) {
        this.manager = userManager;
        this.exception = exception;
    }

    @Override // java.lang.Runnable
    public final void run() {
        UserManager userManager = this.manager;
        ApiException exception = this.exception;
        // If getMessage returns null, string concatenation appends the text "null".
        userManager.loginWithGoogleCallback.onError(-1, "Error happens from google api: " + exception.getMessage());
    }
}
