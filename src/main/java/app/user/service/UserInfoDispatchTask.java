/*
 * Middle step of Google-login success delivery. It runs on the UI thread and posts a
 * SuccessDispatchTask to the manager's main handler only when a Google-login callback is
 * registered; otherwise the success is dropped.
 */
package app.user.service;

import ir.zenvadex.user.UserManager;

public final class UserInfoDispatchTask implements Runnable {

    public final UserManagerCallbackAdapter adapter;

    public UserInfoDispatchTask(UserManagerCallbackAdapter userManagerCallbackAdapter) {
        this.adapter = userManagerCallbackAdapter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        UserManager userManager = this.adapter.manager.userManager;
        if (userManager.loginWithGoogleCallback != null) {
            userManager.mainHandler.post(new SuccessDispatchTask(this.adapter));
        }
    }
}
