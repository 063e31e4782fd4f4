/*
 * Relays the subscription purchase lookup by SKU to a GetSubscriptionPurchaseBySKUCallback. A
 * failure forwards its ErrorModel unchanged. On success the response is cast to
 * PurchaseDetailResponseModel and passed whole to the callback. The cast throws ClassCastException
 * if the payload has another type.
 */
package ir.zenvadex.payment.data.source.remote;

import ir.zenvadex.base.baseprovider.model.ErrorModel;
import ir.zenvadex.base.baseprovider.remote.WebServiceProvider;
import ir.zenvadex.payment.data.model.PurchaseDetailResponseModel;
import ir.zenvadex.payment.data.source.PaymentDataSource;

public class SubscriptionPurchaseBySkuAdapter implements WebServiceProvider.Callback {
    public final PaymentDataSource.GetSubscriptionPurchaseBySKUCallback callback;

    public SubscriptionPurchaseBySkuAdapter(PaymentDataSource.GetSubscriptionPurchaseBySKUCallback callback) {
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
