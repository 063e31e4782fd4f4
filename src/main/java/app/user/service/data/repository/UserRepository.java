/*
 * Holds one local and one remote user data source and forwards each call to one of them with no
 * added logic. The token, the stored info and the pending OTP record come from the local source.
 * The info fetch and the OTP confirm go to the remote one. Nothing in this class assigns the
 * static instance field.
 */
package app.user.service.data.repository;

import ir.zenvadex.base.baseprovider.remote.SyncResult;
import ir.zenvadex.helper.PreconditionsHelper;
import ir.zenvadex.user.data.model.UserCheckHasValidOtpModel;
import ir.zenvadex.user.data.model.UserInfoResponseModel;
import ir.zenvadex.user.data.source.UserDataSource;

/**
 * Combines the stored login state and the service behind one object, like ClientRepository.
 * The use cases also reach both sources directly through the public fields.
 */
public class UserRepository {

    public static UserRepository instance;

    public final UserDataSource.Local localDataSource;

    public final UserDataSource.Remote remoteDataSource;

    public UserRepository(UserDataSource.Local localDataSource, UserDataSource.Remote remoteDataSource) {
        this.localDataSource = PreconditionsHelper.checkNotNull(localDataSource);
        this.remoteDataSource = PreconditionsHelper.checkNotNull(remoteDataSource);
    }

    public String getUserToken() {
        return localDataSource.getUserToken();
    }

    public void saveUserToken(String token) {
        localDataSource.setUserToken(token);
    }

    /**
     * Unlike getUserInfo(token), this reads the locally saved copy and sends no request.
     */
    public UserInfoResponseModel getUserInfo() {
        return localDataSource.getUserInfo();
    }

    public void saveUserInfo(UserInfoResponseModel userInfo) {
        localDataSource.saveUserInfo(userInfo);
    }

    /**
     * Asynchronous form: the result arrives through callback. The one-argument overload below
     * returns a SyncResult instead.
     */
    public void getUserInfo(String token, UserDataSource.GetUserInfoCallback callback) {
        remoteDataSource.getUserInfo(token, callback);
    }

    public SyncResult<UserInfoResponseModel> getUserInfo(String token) {
        return remoteDataSource.getUserInfo(token);
    }

    public void confirm(String otpId, String pin, String phoneNumber, UserDataSource.VerifyCallback callback) {
        remoteDataSource.confirm(otpId, pin, phoneNumber, callback);
    }

    /**
     * Only reading is offered here. Storing or removing the record goes through localDataSource.
     */
    public UserCheckHasValidOtpModel getHasValidOtp() {
        return localDataSource.getHasValidOtp();
    }
}
