/*
 * Runnable that delivers a user info object and token, passed in separately at construction, to
 * the confirm-OTP success callback of the result listener's UserManager.
 * SonUserInfoSuccessNotifier, by contrast, reads both from a SonUserInfo when it runs.
 */
package app.user.service;

import ir.zenvadex.user.UserManager;
import ir.zenvadex.user.domain.model.UserInfo;

public final class UserInfoSuccessNotifier implements Runnable {

    public final UserManager.UserInfoResultListener listener;
    public final String token;
    public final UserInfo userInfo;

    public UserInfoSuccessNotifier(UserManager.UserInfoResultListener userInfoResultListener, UserInfo userInfo, String token) {
        this.listener = userInfoResultListener;
        this.userInfo = userInfo;
        this.token = token;
    }

    @Override // java.lang.Runnable
    public final void run() {
        UserManager.UserInfoResultListener userInfoResultListener = this.listener;
        UserInfo userInfo = this.userInfo;
        String token = this.token;
        userInfoResultListener.userManager.confirmOTPCallback.onSuccess(userInfo, token);
    }
}
