/*
 * Local keeps one user token, a cached UserInfoResponseModel and a single valid-OTP record with no
 * per-product key, unlike the payment Local. Remote answers through callbacks that pair one
 * success method with onFailure, except for the SyncResult form of getUserInfo, which returns
 * directly.
 */
package ir.zenvadex.user.data.source;

import ir.zenvadex.base.baseprovider.model.ErrorModel;
import ir.zenvadex.base.baseprovider.remote.SyncResult;
import ir.zenvadex.user.data.model.UserCheckHasValidOtpModel;
import ir.zenvadex.user.data.model.UserInfoResponseModel;

/**
 * The user contract, split like ClientDataSource into the stored login state and the calls to the
 * service.
 */
public interface UserDataSource {

    interface Local {

        String getUserToken();

        void setUserToken(String token);

        UserInfoResponseModel getUserInfo();

        void saveUserInfo(UserInfoResponseModel userInfo);

        void clearLogin();

        UserCheckHasValidOtpModel getHasValidOtp();

        void setHasValidOtp(UserCheckHasValidOtpModel validOtp);

        boolean removeValidOtp();
    }

    interface Remote {

        /**
         * Both confirm (OTP id, pin, phone number) and loginWithGoogle end in a VerifyCallback
         * that delivers the same kind of token.
         */
        void confirm(String otpId, String pin, String phoneNumber, VerifyCallback callback);

        void getUserInfo(String token, GetUserInfoCallback callback);

        SyncResult<UserInfoResponseModel> getUserInfo(String token);

        void loginWithGoogle(String token, VerifyCallback callback);

        /**
         * register sends the phone number and a hash and answers with a transaction id.
         */
        void register(String phoneNumber, String hash, RegisterCallback callback);

        /**
         * updateUser needs the user token alongside the email.
         */
        void updateUser(String email, String token, UpdateUserCallback callback);
    }

    interface VerifyCallback {
        void callBack(String token);

        void onFailure(ErrorModel error);
    }

    interface RegisterCallback {
        void callBack(String transactionId);

        void onFailure(ErrorModel error);
    }

    interface GetUserInfoCallback {
        void callBack(UserInfoResponseModel userInfo);

        void onFailure(ErrorModel error);
    }

    interface UpdateUserCallback {
        void callBack();

        void onFailure(ErrorModel error);
    }
}
