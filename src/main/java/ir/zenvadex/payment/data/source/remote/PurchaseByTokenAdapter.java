/*
 * Relays the purchase lookup by token to a GetPurchaseByPurchaseTokenCallback. A failure forwards
 * its ErrorModel unchanged. On success the response is cast to PurchaseDetailResponseModel and the
 * whole model is handed over for the callback to read. A payload of another type makes the cast
 * throw.
 */
package ir.zenvadex.payment.data.source.remote;

import ir.zenvadex.base.baseprovider.model.ErrorModel;
import ir.zenvadex.base.baseprovider.remote.WebServiceProvider;
import ir.zenvadex.payment.data.model.PurchaseDetailResponseModel;
import ir.zenvadex.payment.data.source.PaymentDataSource;

public class PurchaseByTokenAdapter implements WebServiceProvider.Callback {
    public final PaymentDataSource.GetPurchaseByPurchaseTokenCallback callback;

    public PurchaseByTokenAdapter(PaymentDataSource.GetPurchaseByPurchaseTokenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorModel errorModel) {
        callback.onFailure(errorModel);
    }

    @Override
    public void onResponse(Object response) {
        PurchaseDetailResponseModel purchaseDetailResponseModel = (PurchaseDetailResponseModel) response;

        callback.callBack( purchaseDetailResponseModel );
    }
}
