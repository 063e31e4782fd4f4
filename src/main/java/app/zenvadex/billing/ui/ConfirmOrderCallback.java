/*
 * Handles the result of confirming a Cafebazaar order. On success it re-queries purchases with
 * needCreateOrder false, so a missing purchase is reported as canceled instead of starting another
 * order; on failure it shows the returned message.
 */
package app.zenvadex.billing.ui;

import ir.zenvadex.base.UseCase;
import ir.zenvadex.cafebazaar.domain.usecase.ConfirmOrderCafebazaar;

public class ConfirmOrderCallback implements UseCase.UseCaseCallback<ConfirmOrderCafebazaar.ResponseValue, ConfirmOrderCafebazaar.ResponseError> {


    public final CafebazaarPaymentPresenter presenter;

    public ConfirmOrderCallback(CafebazaarPaymentPresenter presenter) {
        this.presenter = presenter;

    }

    @Override
    public void onSuccess(ConfirmOrderCafebazaar.ResponseValue responseValue) {
        presenter.queryPurchases(false);
    }

    @Override
    public void onError(ConfirmOrderCafebazaar.ResponseError responseError) {
        CafebazaarPaymentPresenter.showMessage(presenter, responseError.getMessage());
    }
}
