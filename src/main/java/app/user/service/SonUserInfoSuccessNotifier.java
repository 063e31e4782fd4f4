/*
 * Runnable that splits a SonUserInfo into its user info and user token and delivers both to the
 * confirm-OTP success callback. The callback is reached through the user-info listener's confirm
 * listener and its UserManager, and the split happens only when the task runs.
 */
package app.user.service;

import ir.zenvadex.user.UserManager;
import ir.zenvadex.user.domain.model.SonUserInfo;

public final class SonUserInfoSuccessNotifier implements Runnable {

    public final UserManager.ConfirmListener.UserInfoListener listener;
    public final SonUserInfo userInfo;

    public SonUserInfoSuccessNotifier(UserManager.ConfirmListener.UserInfoListener userInfoListener, SonUserInfo sonUserInfo) {
        this.listener = userInfoListener;
        this.userInfo = sonUserInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        UserManager.ConfirmListener.UserInfoListener userInfoListener = this.listener;
        SonUserInfo sonUserInfo = this.userInfo;
        userInfoListener.confirmListener.userManager.confirmOTPCallback.onSuccess(sonUserInfo.getUserInfo(), sonUserInfo.getUserToken());
    }
}
