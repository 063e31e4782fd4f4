/*
 * Adapts a WebServiceProvider callback for a RegisterResponseModel to the RegisterCallback of the
 * user data source. An error model is passed straight to onFailure, and a success passes on one
 * string, the otp id.
 */
package ir.zenvadex.user.data.source.remote;

import ir.zenvadex.base.baseprovider.model.ErrorModel;
import ir.zenvadex.base.baseprovider.remote.WebServiceProvider;
import ir.zenvadex.user.data.model.RegisterResponseModel;
import ir.zenvadex.user.data.source.UserDataSource;

@SuppressWarnings("CanBeFinal")
public class RegisterResponseCallback implements WebServiceProvider.Callback<RegisterResponseModel> {

    public final UserDataSource.RegisterCallback callback;

    public RegisterResponseCallback(UserDataSource.RegisterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorModel error) {
        callback.onFailure(error);
    }

    @Override
    public void onResponse(RegisterResponseModel confirmResponseModel) {
        // The parameter is named confirmResponseModel but holds the register response; only its
        // getOtp_id value reaches the caller.
        callback.callBack(confirmResponseModel.getOtp_id());
    }

}
