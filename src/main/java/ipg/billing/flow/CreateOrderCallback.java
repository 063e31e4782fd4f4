/*
 * Handles the reply to order creation. It stores the order and purchase on the presenter, and then
 * opens the gateway payment, reports a purchase that is already present as success, or shows an
 * invalid-payment-parameters error.
 */
package ipg.billing.flow;

import app.billing.service.StringIds;
import ir.zenvadex.bankPayment.domain.usecase.CreateIPGOrder;
import ir.zenvadex.bankPayment.module.billing.IPGBillingActivity;
import ir.zenvadex.base.UseCase;

public class CreateOrderCallback implements UseCase.UseCaseCallback<CreateIPGOrder.ResponseValue, CreateIPGOrder.ResponseError> {
    public final BillingPresenterImpl presenter;

    public CreateOrderCallback(BillingPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CreateIPGOrder.ResponseValue response) {
        // Both fields are written before branching. onActivityResult later needs the order id, and
        // sendResult needs the purchase.
        presenter.createOrderValue = response;
        presenter.purchase = response.getPurchaseDetail();

        if (response.getMetadata() != null) {
            // Three gateway identifiers receive only the metadata URL, and the remaining listed
            // one receives the metadata token plus the response id. Any other identifier starts no
            // payment.
            switch (response.getPaymentGateway()) {
                case asanPardakht: 
                case melat: 
                case digipay: 
                    ((IPGBillingActivity) presenter.view).startPayment(response.getPaymentGateway(), new Object[]{response.getMetadata().getUrl()});
                    break;
                case parsian: 
                    ((IPGBillingActivity) presenter.view).startPayment(response.getPaymentGateway(), new Object[]{response.getMetadata().getToken(), response.getId()});
                    break;
            }
        }else if(presenter.purchase != null) {
            presenter.onPaymentSuccess();
        }else{
            BillingPresenterImpl.showError(presenter, ((IPGBillingActivity) presenter.view).getString(StringIds.zenvadex_httpResponse_invalid_payment_parameters));
        }
    }

    @Override
    public void onError(CreateIPGOrder.ResponseError errorResponse) {
        BillingPresenterImpl.showError(presenter, errorResponse.getMessage());
    }
}
