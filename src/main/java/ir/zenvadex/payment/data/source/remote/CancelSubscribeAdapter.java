/*
 * Relays the result of the subscription consume request to a CancelSubscribeCallback. A failure
 * forwards its ErrorModel. Any successful response is reported as true whatever its content, after
 * a cast to ConsumeResponseModel that throws ClassCastException for any other type.
 */
package ir.zenvadex.payment.data.source.remote;

import ir.zenvadex.base.baseprovider.model.ErrorModel;
import ir.zenvadex.base.baseprovider.remote.WebServiceProvider;
import ir.zenvadex.payment.data.model.ConsumeResponseModel;
import ir.zenvadex.payment.data.source.PaymentDataSource;

public class CancelSubscribeAdapter implements WebServiceProvider.Callback {
    public final PaymentDataSource.CancelSubscribeCallback callback;

    public CancelSubscribeAdapter(PaymentDataSource.CancelSubscribeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorModel errorModel) {
        callback.onFailure(errorModel);
    }

    @Override
    public void onResponse(Object response) {
        ConsumeResponseModel consumeResponseModel = (ConsumeResponseModel) response;

        callback.callBack( true );
    }
}
