/*
 * Runnable that delivers a SonUserInfo, as separate user info and user token, straight to the
 * listener's own onSuccess rather than to a UserManager callback field. Both values are read from
 * the SonUserInfo when the task runs.
 */
package app.user.service;

import ir.zenvadex.user.UserManager;
import ir.zenvadex.user.domain.model.SonUserInfo;

public final class UserInfoCallbackSuccessNotifier implements Runnable {

    public final UserManager.UserInfoCallbackListener listener;
    public final SonUserInfo userInfo;

    public UserInfoCallbackSuccessNotifier(UserManager.UserInfoCallbackListener userInfoCallbackListener, SonUserInfo sonUserInfo) {
        this.listener = userInfoCallbackListener;
        this.userInfo = sonUserInfo;
    }

    @Override
    public final void run() {
        UserManager.UserInfoCallbackListener userInfoCallbackListener = this.listener;
        SonUserInfo sonUserInfo = this.userInfo;
        userInfoCallbackListener.onSuccess(sonUserInfo.getUserInfo(), sonUserInfo.getUserToken());
    }
}
