/*
 * Last step of Google-login error delivery: when run, it passes the stored code and message to the
 * UserManager's Google-login callback, reached through the adapter's listener. ErrorPostTask posts
 * it only after checking that callback is non-null.
 */
package app.user.service;

public final class ErrorDispatchTask implements Runnable {

    public final UserManagerCallbackAdapter adapter;
    public final int code;
    public final String message;

    public ErrorDispatchTask(UserManagerCallbackAdapter userManagerCallbackAdapter, int code, String message) {
        this.adapter = userManagerCallbackAdapter;
        this.code = code;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public final void run() {
        UserManagerCallbackAdapter userManagerCallbackAdapter = this.adapter;
        int code = this.code;
        String message = this.message;
        userManagerCallbackAdapter.manager.userManager.loginWithGoogleCallback.onError(code, message);
    }
}
