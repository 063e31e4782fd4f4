/*
 * Handles the CancelOrder result for the presenter: success shows the canceled-payment and
 * return-to-app messages through onPaymentCanceled, and failure shows the returned error text
 * through the presenter's static helper.
 */
package app.zenvadex.billing.ui;

import ir.zenvadex.base.UseCase;
import ir.zenvadex.payment.domain.usecase.CancelOrder;

public class CancelOrderCallback implements UseCase.UseCaseCallback<CancelOrder.ResponseValue, CancelOrder.ResponseError> {

    public final CafebazaarPaymentPresenter presenter;

    public CancelOrderCallback(CafebazaarPaymentPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onSuccess(CancelOrder.ResponseValue responseValue) {
        presenter.onPaymentCanceled();
    }

    @Override
    public void onError(CancelOrder.ResponseError responseError) {
        CafebazaarPaymentPresenter.showMessage(presenter, responseError.getMessage());
    }
}
