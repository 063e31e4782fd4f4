/*
 * Adapts a WebServiceProvider callback for a ConfirmResponseModel to the VerifyCallback of the
 * user data source, for the phone-number login. Errors pass through unchanged, and a success hands
 * on only the token.
 */
package ir.zenvadex.user.data.source.remote;

import ir.zenvadex.base.baseprovider.model.ErrorModel;
import ir.zenvadex.base.baseprovider.remote.WebServiceProvider;
import ir.zenvadex.user.data.model.ConfirmResponseModel;
import ir.zenvadex.user.data.source.UserDataSource;

@SuppressWarnings("CanBeFinal")
public class VerifyResponseCallback implements WebServiceProvider.Callback<ConfirmResponseModel> {

    public final UserDataSource.VerifyCallback callback;

    public VerifyResponseCallback(UserDataSource.VerifyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorModel error) {
        callback.onFailure(error);
    }

    @Override
    public void onResponse(ConfirmResponseModel confirmResponseModel) {
        // Only the token string from the response reaches the caller; this is the same reduction
        // the Google login adapter applies.
        callback.callBack(confirmResponseModel.getToken());
    }

}
