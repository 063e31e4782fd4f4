package ir.zenvadex.data.source.remote;

import ir.zenvadex.base.baseprovider.model.ErrorModel;
import ir.zenvadex.base.baseprovider.remote.WebServiceProvider;
import ir.zenvadex.data.model.InstallationResponseModel;
import ir.zenvadex.data.source.ClientDataSource;

/**
 * Bridges the generic WebServiceProvider callback to NewInstallationCallback. Failures are
 * forwarded as they are, and a successful InstallationResponseModel is reduced to its uuid.
 */
public class NewInstallationCallbackAdapter implements WebServiceProvider.Callback {

    private final ClientDataSource.NewInstallationCallback callback;

    public NewInstallationCallbackAdapter(ClientDataSource.NewInstallationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorModel error) {
        callback.onFailure(error);
    }

    @Override
    public void onResponse(Object response) {
        InstallationResponseModel model = (InstallationResponseModel) response;
        // The callback receives the uuid from the response under the userToken parameter name.
        callback.callBack(model.getUuid());
    }
}
