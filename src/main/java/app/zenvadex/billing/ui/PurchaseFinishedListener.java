/*
 * Receives the outcome of the purchase flow the activity starts. A successful purchase is wrapped
 * as a CafebazaarPurchase and sent with the order id and the view's SKU to the confirm-order use
 * case, which answers through ConfirmOrderCallback. Any other result sends the same order id and
 * SKU to the cancel-order use case and then ends the screen with setResultAndFinish.
 */
package app.zenvadex.billing.ui;

import ir.zenvadex.cafebazaar.domain.model.CafebazaarPurchase;
import ir.zenvadex.cafebazaar.domain.usecase.ConfirmOrderCafebazaar;
import ir.zenvadex.cafebazaar.lib.util.IabHelper;
import ir.zenvadex.util.IabResult;
import ir.zenvadex.util.Purchase;
import ir.zenvadex.helper.DebugHelper;
import ir.zenvadex.payment.domain.usecase.CancelOrder;

public final class PurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {
    @Override
    public final void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        // Logged before branching, so failed results also leave a trace under the presenter's tag.
        DebugHelper.i(flow.TAG, result.toString());
        if (result.isSuccess()) {
            // Confirm the order with the new purchase.
            flow.useCaseHandler.execute(
                    flow.confirmOrderUseCase,
                    new ConfirmOrderCafebazaar.RequestValues(
                            flow.createOrderResponse.getOrderId(),
                            new CafebazaarPurchase(purchase),
                            flow.view.getSku()
                    ),
                    new ConfirmOrderCallback(flow)
            );
        }
        else {
            // Cancels the order that createOrderResponse identifies; CancelOrderCallback receives
            // the outcome.
            flow.useCaseHandler.execute(
                    flow.cancelOrderUseCase,
                    new CancelOrder.RequestValues(
                            flow.createOrderResponse.getOrderId(),
                            flow.view.getSku()
                    ),
                    new CancelOrderCallback(flow)
            );
            // Called as soon as execute returns, without waiting for CancelOrderCallback; whether
            // the cancel has finished by then depends on how useCaseHandler runs use cases.
            flow.setResultAndFinish();
        }
    }

    /**
     * Presenter supplying the use cases, the handler, the order response and the view;
     * createOrderResponse must be set before any result arrives.
     */
    public final CafebazaarPaymentPresenter flow;

    public PurchaseFinishedListener(CafebazaarPaymentPresenter flow) {
        this.flow = flow;
    }
}
