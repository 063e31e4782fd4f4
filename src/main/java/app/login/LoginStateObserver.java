/*
 * Follows the login request's state on the login screen: Loading shows the progress indicator,
 * Failure hides it, and Success hides it, stores the returned token and a profile-completed flag
 * in shared preferences, then navigates to the main screen.
 */
package app.login;

import androidx.lifecycle.Observer;

import com.green.planto.data.responses.LoginResponse;
import com.green.planto.ui.login.LoginFragment;

import app.billing.PhotoPreferences;
import app.billing.Result;
import kotlin.jvm.internal.Intrinsics;

public final class LoginStateObserver implements Observer {

    public final LoginFragment fragment;

    public LoginStateObserver(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        LoginFragment fragment = this.fragment;
        Result result = (Result) value;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (result instanceof Result.Success) {
            fragment.hideLoading();
            fragment.logDebug("success");
            PhotoPreferences service = fragment.getService();
            // String.valueOf turns a null token into the text "null" rather than failing, and that
            // text is what gets stored.
            String token = String.valueOf(((LoginResponse) ((Result.Success) result).data).getToken());
            service.preferences.edit().putString("TOKEN", token).apply();
            PhotoPreferences profileService = fragment.getService();
            profileService.preferences.edit().putBoolean("IS_PROFILE_COMPLETED", true).apply();
            // Both preference writes are queued with apply before navigation, so navigation does
            // not wait for them to reach disk.
            fragment.navigateToMain();
        } else if (result instanceof Result.Failure) {
            fragment.hideLoading();
        } else if (result instanceof Result.Loading) {
            fragment.showLoading();
        }

    }


}
