package app.core.user.data.repository.local;

import android.content.Context;
import android.util.Base64;

import ir.zenvadex.base.baseprovider.local.PreferencesProvider;
import ir.zenvadex.user.data.model.UserCheckHasValidOtpModel;
import ir.zenvadex.user.data.model.UserInfoResponseModel;
import ir.zenvadex.user.data.source.UserDataSource;

/**
 * Keeps the user token, the user info and the pending OTP record in their own preferences file, so
 * clearing the login does not touch the client state in "hermes_res" and the reverse.
 */
public class UserLocalDataSource implements UserDataSource.Local {

    public static UserLocalDataSource instance;

    public final PreferencesProvider preferences;

    public UserLocalDataSource(Context context) {
        preferences = new PreferencesProvider(context, "hermes_user");
    }

    // Keys are stored Base64-encoded, as in the other local sources
    public static String encodeKey(String key) {
        return Base64.encodeToString(key.getBytes(), Base64.NO_WRAP);
    }

    @Override
    public String getUserToken() {
        return preferences.getString(encodeKey("user-token"), null);
    }

    @Override
    public void setUserToken(String token) {
        preferences.putString(encodeKey("user-token"), token);
    }

    @Override
    public UserInfoResponseModel getUserInfo() {
        return preferences.getObject(encodeKey("user-info"), UserInfoResponseModel.class);
    }

    @Override
    public void saveUserInfo(UserInfoResponseModel userInfo) {
        preferences.putObject(encodeKey("user-info"), userInfo);
    }

    @Override
    public void clearLogin() {
        preferences.clearAll();
    }

    @Override
    public UserCheckHasValidOtpModel getHasValidOtp() {
        return preferences.getObject(encodeKey("valid-otp"), UserCheckHasValidOtpModel.class);
    }

    @Override
    public void setHasValidOtp(UserCheckHasValidOtpModel validOtp) {
        preferences.putObject(encodeKey("valid-otp"), validOtp);
    }

    @Override
    public boolean removeValidOtp() {
        return preferences.putObject(encodeKey("valid-otp"), null);
    }
}
