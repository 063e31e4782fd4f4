/*
 * Runnable that reports the fixed code 1003, with the message UserManager returns for that code,
 * to the manager's confirm-OTP callback.
 */
package app.user.service;

import ir.zenvadex.user.UserManager;

public final class ErrorCode1003Notifier implements Runnable {

    public final UserManager manager;

    public ErrorCode1003Notifier(UserManager userManager) {
        this.manager = userManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        UserManager userManager = this.manager;
        userManager.confirmOTPCallback.onError(1003, userManager.getErrorMessage(1003));
    }
}
