/*
 * Converts the result of the confirm-order request into ConfirmOrderCallback calls. A failure
 * forwards its ErrorModel. On success the response is cast to ConfirmOrderResponseModel, and its
 * purchase token and user token are passed on as two arguments, purchase token first. A payload of
 * any other type makes the cast throw.
 */
package ir.zenvadex.payment.data.source.remote;

import ir.zenvadex.base.baseprovider.model.ErrorModel;
import ir.zenvadex.base.baseprovider.remote.WebServiceProvider;
import ir.zenvadex.payment.data.model.ConfirmOrderResponseModel;
import ir.zenvadex.payment.data.source.PaymentDataSource;

public class ConfirmOrderAdapter implements WebServiceProvider.Callback {
    public final PaymentDataSource.ConfirmOrderCallback callback;

    public ConfirmOrderAdapter(PaymentDataSource.ConfirmOrderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorModel errorModel) {
        callback.onFailure(errorModel);
    }

    @Override
    public void onResponse(Object response) {
        ConfirmOrderResponseModel confirmOrderResponseModel = (ConfirmOrderResponseModel) response;

        callback.callBack(confirmOrderResponseModel.getPurchase_token() , confirmOrderResponseModel.getUser_token());
    }
}
