/*
 * First step of Google-login result delivery from the user-info use case. Both callbacks switch to
 * the manager activity's UI thread, where UserInfoDispatchTask or ErrorPostTask posts again to the
 * main handler.
 */
package app.user.service;

import ir.zenvadex.user.MiddleInjection.GetUserInfoCallBack;
import ir.zenvadex.user.UserManager;
import ir.zenvadex.user.domain.model.SonUserInfo;

public class UserManagerCallbackAdapter implements GetUserInfoCallBack {

    public final UserManager.LoginGoogleListener manager;

    public UserManagerCallbackAdapter(UserManager.LoginGoogleListener loginGoogleListener) {
        this.manager = loginGoogleListener;
    }

    @Override // ir.zenvadex.user.MiddleInjection.GetUserInfoCallBack
    public void oSuccess(SonUserInfo userInfo) {
        this.manager.userManager.activity.runOnUiThread(
                new app.user.service.UserInfoDispatchTask(this));
    }

    @Override // ir.zenvadex.user.MiddleInjection.GetUserInfoCallBack
    public void onError(int errorCode, String failMessage) {
        this.manager.userManager.activity.runOnUiThread(
                new app.user.service.ErrorPostTask(this, errorCode, failMessage));
    }
}
