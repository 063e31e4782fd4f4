/*
 * Runnable that signals success, with no data, to the send-OTP callback of the UserManager held by
 * the given listener.
 */
package app.user.service;

import ir.zenvadex.user.UserManager;

public final class SuccessNotifier implements Runnable {

    public final UserManager.SendOtpListener listener;

    public SuccessNotifier(UserManager.SendOtpListener sendOtpListener) {
        this.listener = sendOtpListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.listener.userManager.sendOTPCallback.onSuccess();
    }
}
