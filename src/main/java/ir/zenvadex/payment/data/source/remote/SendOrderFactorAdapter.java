/*
 * Relays the result of the email request to a SendOrderFactorCallback. A failure forwards its
 * ErrorModel. A success only signals completion: the response is cast to SendEmailResponseModel,
 * which throws for any other type, and none of its fields is read.
 */
package ir.zenvadex.payment.data.source.remote;

import ir.zenvadex.base.baseprovider.model.ErrorModel;
import ir.zenvadex.base.baseprovider.remote.WebServiceProvider;
import ir.zenvadex.payment.data.model.SendEmailResponseModel;
import ir.zenvadex.payment.data.source.PaymentDataSource;

public class SendOrderFactorAdapter implements WebServiceProvider.Callback {
    public final PaymentDataSource.SendOrderFactorCallback callback;

    public SendOrderFactorAdapter(PaymentDataSource.SendOrderFactorCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(ErrorModel errorModel) {
        callback.onFailure(errorModel);
    }

    @Override
    public void onResponse(Object response) {
        SendEmailResponseModel sendEmailResponseModel = (SendEmailResponseModel) response;

        callback.callBack();
    }
}
