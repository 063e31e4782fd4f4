/*
 * Converts the result of the has-purchase check into CheckHasPurchaseCallback calls. A failure
 * forwards its ErrorModel unchanged. On success the response is cast to
 * CheckHasPurchaseResponseModel, and its purchase_exists and purchase_owner values are passed on
 * as two separate arguments, in that order. The cast throws ClassCastException if the wrapping
 * CallbackBuilder was typed with another model.
 */
package ir.zenvadex.payment.data.source.remote;

import ir.zenvadex.base.baseprovider.model.ErrorModel;
import ir.zenvadex.base.baseprovider.remote.WebServiceProvider;
import ir.zenvadex.payment.data.model.CheckHasPurchaseResponseModel;
import ir.zenvadex.payment.data.source.PaymentDataSource;

public class CheckHasPurchaseAdapter implements WebServiceProvider.Callback {
    public final PaymentDataSource.CheckHasPurchaseCallback callback;
    
    public CheckHasPurchaseAdapter(PaymentDataSource.CheckHasPurchaseCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void onFailure(ErrorModel errorModel) {
        callback.onFailure(errorModel);
    }
    
    @Override
    public void onResponse(Object response) {
        CheckHasPurchaseResponseModel checkHasPurchaseResponseModel = (CheckHasPurchaseResponseModel) response;
        
        callback.callBack(checkHasPurchaseResponseModel.getPurchase_exists() , checkHasPurchaseResponseModel.getPurchase_owner());
    }
}
