/*
 * Runnable that passes a captured error code and message to the confirm-OTP callback. It reaches
 * the callback through the user-info listener, then that listener's confirm listener, then the
 * confirm listener's UserManager.
 */
package app.user.service;

import ir.zenvadex.user.UserManager;

public final class SonUserInfoErrorNotifier implements Runnable {

    public final int code;
    public final UserManager.ConfirmListener.UserInfoListener listener;
    public final String message;

    public SonUserInfoErrorNotifier(UserManager.ConfirmListener.UserInfoListener userInfoListener, int code, String message) {
        this.listener = userInfoListener;
        this.code = code;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public final void run() {
        UserManager.ConfirmListener.UserInfoListener userInfoListener = this.listener;
        int code = this.code;
        String message = this.message;
        userInfoListener.confirmListener.userManager.confirmOTPCallback.onError(code, message);
    }
}
