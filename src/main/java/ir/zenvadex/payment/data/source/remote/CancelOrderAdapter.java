/*
 * Relays the result of the cancel-order request to a CancelOrderCallback. A failure passes its
 * ErrorModel through unchanged. A success only signals completion: the response is cast to
 * CancelOrderResponseModel, which throws ClassCastException for any other type, and none of its
 * fields is read.
 */
package ir.zenvadex.payment.data.source.remote;

import ir.zenvadex.base.baseprovider.model.ErrorModel;
import ir.zenvadex.base.baseprovider.remote.WebServiceProvider;
import ir.zenvadex.payment.data.model.CancelOrderResponseModel;
import ir.zenvadex.payment.data.source.PaymentDataSource;

public class CancelOrderAdapter implements WebServiceProvider.Callback {
    public final PaymentDataSource.CancelOrderCallback callback;

    public CancelOrderAdapter(PaymentDataSource.CancelOrderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorModel errorModel) {
        callback.onFailure(errorModel);
    }

    @Override
    public void onResponse(Object response) {
        CancelOrderResponseModel createOrderResponseModel = (CancelOrderResponseModel) response;

        callback.callBack();
    }
}
