/*
 * Runnable that hands a stored error code and message to the confirm-OTP callback of the
 * listener's UserManager. It does no null check, so that callback must be set before it runs.
 */
package app.user.service;

import ir.zenvadex.user.UserManager;

public final class ConfirmErrorNotifier implements Runnable {

    public final int code;
    public final UserManager.ConfirmListener listener;
    public final String message;

    public ConfirmErrorNotifier(UserManager.ConfirmListener confirmListener, int code, String message) {
        this.listener = confirmListener;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        UserManager.ConfirmListener listener = this.listener;
        int code = this.code;
        String message = this.message;
        listener.userManager.confirmOTPCallback.onError(code, message);
    }
}
