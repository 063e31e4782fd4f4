/*
 * Handles a created order. It stores the response and any purchase detail on the presenter's
 * shared fields, then either reports success at once or opens the Cafebazaar billing flow.
 */
package app.zenvadex.billing.ui;

import ir.zenvadex.base.UseCase;
import ir.zenvadex.cafebazaar.domain.usecase.CreateOrder;
import ir.zenvadex.cafebazaar.module.billing.CafebazaarPaymentActivity;
import ir.zenvadex.payment.domain.PaymentVariable;

public class CreateOrderCallback implements UseCase.UseCaseCallback<CreateOrder.ResponseValue, CreateOrder.ResponseError> {

    public final CafebazaarPaymentPresenter presenter;

    public CreateOrderCallback(CafebazaarPaymentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CreateOrder.ResponseValue responseValue) {
        presenter.createOrderResponse = responseValue;
        presenter.purchase = responseValue.getPurchaseDetail();
        // A non-null purchase detail means the order already holds a purchase, so no billing UI is
        // opened.
        if (presenter.purchase != null) {
            presenter.onPurchaseSuccess();
        } else {
            ((CafebazaarPaymentActivity) presenter.view).setContainerHidden(true);
            // The container is hidden before billing starts. Subscriptions first query the
            // inventory through the activity's IabHelper; one-time items launch the purchase flow
            // directly with the gateway SKU that queryPurchases found.
            if (presenter.skuType == PaymentVariable.SKUTypeEnum.subs) {
                ((CafebazaarPaymentActivity) presenter.view).iabHelper.queryInventoryAsync(presenter.inventoryFinishedListener);
            } else {
                ((CafebazaarPaymentActivity) presenter.view).startPurchaseFlow(presenter.cafebazaarSku, presenter.purchaseFinishedListener);
            }
        }
    }

    @Override
    public void onError(CreateOrder.ResponseError responseError) {
        CafebazaarPaymentPresenter.showMessage(presenter, responseError.getMessage());
    }
}
