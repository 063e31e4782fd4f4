/*
 * Runnable that delivers a captured error code and message to the send-OTP callback of the
 * listener's UserManager.
 */
package app.user.service;

import ir.zenvadex.user.UserManager;

public final class ErrorNotifier implements Runnable {

    public final int code;
    public final UserManager.SendOtpListener listener;
    public final String message;

    public ErrorNotifier(UserManager.SendOtpListener sendOtpListener, int code, String message) {
        this.listener = sendOtpListener;
        this.code = code;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public final void run() {
        UserManager.SendOtpListener listener = this.listener;
        int code = this.code;
        String message = this.message;
        // sendOTPCallback is not checked for null, so it must be registered before this task runs.
        listener.userManager.sendOTPCallback.onError(code, message);
    }
}
