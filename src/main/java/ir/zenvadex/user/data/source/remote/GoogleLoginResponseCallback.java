/*
 * Adapts a WebServiceProvider callback for a ConfirmResponseModel to the VerifyCallback of the
 * user data source, for the Google login request. Failures pass through unchanged, and a success
 * hands on only the token.
 */
package ir.zenvadex.user.data.source.remote;

import ir.zenvadex.base.baseprovider.model.ErrorModel;
import ir.zenvadex.base.baseprovider.remote.WebServiceProvider;
import ir.zenvadex.user.data.model.ConfirmResponseModel;
import ir.zenvadex.user.data.source.UserDataSource;

@SuppressWarnings("CanBeFinal")
public class GoogleLoginResponseCallback implements WebServiceProvider.Callback<ConfirmResponseModel> {

    public final UserDataSource.VerifyCallback callback;

    public GoogleLoginResponseCallback(UserDataSource.VerifyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorModel error) {
        callback.onFailure(error);
    }

    @Override
    public void onResponse(ConfirmResponseModel confirmResponseModel) {
        // Only the token is passed on. The caller never receives the rest of the response object.
        callback.callBack(confirmResponseModel.getToken());
    }

}
