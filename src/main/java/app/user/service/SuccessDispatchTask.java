/*
 * Last step of Google-login success delivery: it calls the UserManager's Google-login onSuccess
 * with no arguments. UserInfoDispatchTask posts it only after a null check.
 */
package app.user.service;

public final class SuccessDispatchTask implements Runnable {

    public final UserManagerCallbackAdapter adapter;

    public SuccessDispatchTask(UserManagerCallbackAdapter userManagerCallbackAdapter) {
        this.adapter = userManagerCallbackAdapter;
    }

    @Override
    public final void run() {
        this.adapter.manager.userManager.loginWithGoogleCallback.onSuccess();
    }
}
