/*
 * Converts the create-order response into CreateOrderCallback calls. A failure forwards its
 * ErrorModel unchanged. On success the response is cast to CreateOrderResponseModel, and only
 * order_id and purchase_detail are passed on, in that order. The response's id and metadata are
 * not read here.
 */
package ir.zenvadex.payment.data.source.remote;

import ir.zenvadex.base.baseprovider.model.ErrorModel;
import ir.zenvadex.base.baseprovider.remote.WebServiceProvider;
import ir.zenvadex.payment.data.model.CreateOrderResponseModel;
import ir.zenvadex.payment.data.source.PaymentDataSource;

public class CreateOrderAdapter implements WebServiceProvider.Callback {
    public final PaymentDataSource.CreateOrderCallback callback;
    
    public CreateOrderAdapter(PaymentDataSource.CreateOrderCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void onFailure(ErrorModel errorModel) {
        callback.onFailure(errorModel);
    }
    
    @Override
    public void onResponse(Object response) {
        CreateOrderResponseModel createOrderResponseModel = (CreateOrderResponseModel) response;
        
        callback.callBack(createOrderResponseModel.getOrder_id(), createOrderResponseModel.getPurchase_detail());
    }
}
