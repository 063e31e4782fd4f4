/*
 * Adapts a WebServiceProvider callback for an UpdateUserResponseModel to the UpdateUserCallback of
 * the user data source. Errors go straight to onFailure, and a success is reported without any
 * data.
 */
package ir.zenvadex.user.data.source.remote;

import ir.zenvadex.base.baseprovider.model.ErrorModel;
import ir.zenvadex.base.baseprovider.remote.WebServiceProvider;
import ir.zenvadex.user.data.model.UpdateUserResponseModel;
import ir.zenvadex.user.data.source.UserDataSource;

@SuppressWarnings("CanBeFinal")
public class UpdateUserResponseCallback implements WebServiceProvider.Callback<UpdateUserResponseModel> {

    public final UserDataSource.UpdateUserCallback callback;

    public UpdateUserResponseCallback(UserDataSource.UpdateUserCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorModel error) {
        callback.onFailure(error);
    }

    @Override
    public void onResponse(UpdateUserResponseModel updateUserResponseModel) {
        // The response body is ignored; callBack takes no arguments, so the caller learns only
        // that the update succeeded.
        callback.callBack();
    }

}
