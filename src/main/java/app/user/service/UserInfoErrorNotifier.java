/*
 * Runnable that passes a captured error code and message to the confirm-OTP callback of the
 * UserManager held by a user-info result listener. It is the error counterpart of
 * UserInfoSuccessNotifier, which takes the same kind of listener.
 */
package app.user.service;

import ir.zenvadex.user.UserManager;

public final class UserInfoErrorNotifier implements Runnable {

    public final int code;
    public final UserManager.UserInfoResultListener listener;
    public final String message;

    public UserInfoErrorNotifier(UserManager.UserInfoResultListener userInfoResultListener, int code, String message) {
        this.listener = userInfoResultListener;
        this.code = code;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public final void run() {
        UserManager.UserInfoResultListener userInfoResultListener = this.listener;
        int code = this.code;
        String message = this.message;
        userInfoResultListener.userManager.confirmOTPCallback.onError(code, message);
    }
}
