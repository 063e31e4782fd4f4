/*
 * Relays the in-app purchase lookup by SKU to a GetInAppPurchaseBySKUCallback. A failure forwards
 * its ErrorModel. On success the response is cast to PurchaseDetailResponseModel and the whole
 * model is handed over, so the callback reads the fields itself. A payload of another type makes
 * the cast throw.
 */
package ir.zenvadex.payment.data.source.remote;

import ir.zenvadex.base.baseprovider.model.ErrorModel;
import ir.zenvadex.base.baseprovider.remote.WebServiceProvider;
import ir.zenvadex.payment.data.model.PurchaseDetailResponseModel;
import ir.zenvadex.payment.data.source.PaymentDataSource;

public class InAppPurchaseBySkuAdapter implements WebServiceProvider.Callback {
    public final PaymentDataSource.GetInAppPurchaseBySKUCallback callback;

    public InAppPurchaseBySkuAdapter(PaymentDataSource.GetInAppPurchaseBySKUCallback callback) {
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
