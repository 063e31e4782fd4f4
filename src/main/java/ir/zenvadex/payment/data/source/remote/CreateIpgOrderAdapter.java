/*
 * Converts the create-order response into CreateIPGOrderCallback calls. A failure forwards its
 * ErrorModel. On success it reads four fields of CreateOrderResponseModel and passes them in this
 * order: id, order_id, purchase_detail, metadata. CreateOrderAdapter reads the same response model
 * but passes only order_id and purchase_detail.
 */
package ir.zenvadex.payment.data.source.remote;

import ir.zenvadex.base.baseprovider.model.ErrorModel;
import ir.zenvadex.base.baseprovider.remote.WebServiceProvider;
import ir.zenvadex.payment.data.model.CreateOrderResponseModel;
import ir.zenvadex.payment.data.source.PaymentDataSource;

public class CreateIpgOrderAdapter implements WebServiceProvider.Callback {
    public final PaymentDataSource.CreateIPGOrderCallback callback;
    
    public CreateIpgOrderAdapter(PaymentDataSource.CreateIPGOrderCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void onFailure(ErrorModel errorModel) {
        callback.onFailure(errorModel);
    }
    
    @Override
    public void onResponse(Object response) {
        CreateOrderResponseModel createOrderResponseModel = (CreateOrderResponseModel) response;
        
        callback.callBack(createOrderResponseModel.getId(),createOrderResponseModel.getOrder_id(), createOrderResponseModel.getPurchase_detail(), createOrderResponseModel.getMetadata());
    }
}
