/*
 * Adapts a WebServiceProvider callback for the users/me response to the GetUserInfoCallback of the
 * user data source. Failures are forwarded unchanged, and a success hands the whole
 * UserInfoResponseModel to the caller.
 */
package ir.zenvadex.user.data.source.remote;

import ir.zenvadex.base.baseprovider.model.ErrorModel;
import ir.zenvadex.base.baseprovider.remote.WebServiceProvider;
import ir.zenvadex.user.data.model.UserInfoResponseModel;
import ir.zenvadex.user.data.source.UserDataSource;

@SuppressWarnings("CanBeFinal")
public class UserInfoResponseCallback implements WebServiceProvider.Callback<UserInfoResponseModel> {

    public final UserDataSource.GetUserInfoCallback callback;

    public UserInfoResponseCallback(UserDataSource.GetUserInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorModel error) {
        callback.onFailure(error);
    }

    @Override
    public void onResponse(UserInfoResponseModel userInfoResponseModel) {
        // Unlike the login and register adapters, this one passes the full model on rather than
        // picking out a single field.
        callback.callBack(userInfoResponseModel);
    }

}
