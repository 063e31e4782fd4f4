/*
 * Converts the result of the confirm-purchase request into ConfirmPurchaseCallback calls. A
 * failure forwards its ErrorModel unchanged. On success the response is cast to
 * ConfirmPurchaseResponseModel, and its purchase token and user token reach the callback as two
 * arguments, purchase token first. The cast throws ClassCastException if the payload has another
 * type.
 */
package ir.zenvadex.payment.data.source.remote;

import ir.zenvadex.base.baseprovider.model.ErrorModel;
import ir.zenvadex.base.baseprovider.remote.WebServiceProvider;
import ir.zenvadex.payment.data.model.ConfirmPurchaseResponseModel;
import ir.zenvadex.payment.data.source.PaymentDataSource;

public class ConfirmPurchaseAdapter implements WebServiceProvider.Callback {
    public final PaymentDataSource.ConfirmPurchaseCallback callback;
    
    public ConfirmPurchaseAdapter(PaymentDataSource.ConfirmPurchaseCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void onFailure(ErrorModel errorModel) {
        callback.onFailure(errorModel);
    }
    
    @Override
    public void onResponse(Object response) {
        ConfirmPurchaseResponseModel confirmPurchaseResponseModel = (ConfirmPurchaseResponseModel) response;
        
        callback.callBack(confirmPurchaseResponseModel.getPurchase_token() , confirmPurchaseResponseModel.getUser_token());
    }
}
