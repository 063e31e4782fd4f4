package ir.zenvadex.data.source.remote;

import ir.zenvadex.base.baseprovider.model.ErrorModel;
import ir.zenvadex.base.baseprovider.remote.WebServiceProvider;
import ir.zenvadex.data.model.TokenResponseModel;
import ir.zenvadex.data.source.ClientDataSource;

/**
 * Bridges the generic WebServiceProvider callback to GetTokenCallback. Failures pass through
 * unchanged, and a successful response is unpacked into its four token strings.
 */
public class GetTokenCallbackAdapter implements WebServiceProvider.Callback {

    private final ClientDataSource.GetTokenCallback callback;

    public GetTokenCallbackAdapter(ClientDataSource.GetTokenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorModel error) {
        callback.onFailure(error);
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the response is a TokenResponseModel. Any other type throws
        // ClassCastException here instead of reaching the callback.
        TokenResponseModel model = (TokenResponseModel) response;
        callback.callback(model.getAccess_token(), model.getExpires_in(),
                model.getRefresh_token(), model.getToken_type());
    }

}
