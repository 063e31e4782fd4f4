/*
 * Works like ConfirmOrderCallback, except that on success it first makes the activity's container
 * visible again. This undoes the hide that CreateOrderCallback applies before launching billing,
 * and only then re-queries purchases with needCreateOrder false. Errors show the returned message.
 */
package app.zenvadex.billing.ui;

import ir.zenvadex.base.UseCase;
import ir.zenvadex.cafebazaar.domain.usecase.ConfirmOrderCafebazaar;
import ir.zenvadex.cafebazaar.module.billing.CafebazaarPaymentActivity;

public class ConfirmOrderWithRefreshCallback implements UseCase.UseCaseCallback<ConfirmOrderCafebazaar.ResponseValue, ConfirmOrderCafebazaar.ResponseError> {


    public final CafebazaarPaymentPresenter presenter;

    public ConfirmOrderWithRefreshCallback(CafebazaarPaymentPresenter presenter) {
        this.presenter = presenter;

    }

    @Override
    public void onSuccess(ConfirmOrderCafebazaar.ResponseValue responseValue) {
        ((CafebazaarPaymentActivity) presenter.view).setContainerHidden(false);
        presenter.queryPurchases(false);
    }

    @Override
    public void onError(ConfirmOrderCafebazaar.ResponseError responseError) {
        CafebazaarPaymentPresenter.showMessage(presenter, responseError.getMessage());
    }
}
