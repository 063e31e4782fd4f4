/*
 * Middle step of Google-login error delivery. UserManagerCallbackAdapter runs this on the
 * activity's UI thread, and it then posts an ErrorDispatchTask carrying the same code and message
 * to the manager's main handler.
 */
package app.user.service;

import ir.zenvadex.user.UserManager;

public final class ErrorPostTask implements Runnable {

    public final UserManagerCallbackAdapter adapter;
    public final int code;
    public final String message;

    public ErrorPostTask(UserManagerCallbackAdapter userManagerCallbackAdapter, int code, String message) {
        this.adapter = userManagerCallbackAdapter;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        UserManagerCallbackAdapter userManagerCallbackAdapter = this.adapter;
        int code = this.code;
        String message = this.message;
        UserManager userManager = userManagerCallbackAdapter.manager.userManager;
        // With no Google-login callback registered, the error is dropped here, so
        // ErrorDispatchTask never dereferences a null callback.
        if (userManager.loginWithGoogleCallback != null) {
            userManager.mainHandler.post(new ErrorDispatchTask(userManagerCallbackAdapter, code, message));
        }
    }
}
