/*
 * Handles the result of an inventory query for the presenter's cafebazaarSku. On success, a SKU
 * that is not owned starts a new purchase through the activity, and the presenter's
 * purchaseFinishedListener receives that outcome. An owned SKU goes straight to the confirm-order
 * use case, with the order id from createOrderResponse, the stored purchase and the view's SKU,
 * and ConfirmOrderWithRefreshCallback gets the answer. A failed query only shows the fail message,
 * with the second argument false.
 */
package app.zenvadex.billing.ui;

import app.billing.service.StringIds;
import ir.zenvadex.cafebazaar.domain.model.CafebazaarPurchase;
import ir.zenvadex.cafebazaar.domain.usecase.ConfirmOrderCafebazaar;
import ir.zenvadex.cafebazaar.lib.util.IabHelper;
import ir.zenvadex.util.IabResult;
import ir.zenvadex.util.Inventory;
import ir.zenvadex.cafebazaar.module.billing.CafebazaarPaymentActivity;
import ir.zenvadex.helper.DebugHelper;

public final class InventoryQueryListener implements IabHelper.QueryInventoryFinishedListener {
    @Override
    public final void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        // Logs under the presenter's tag before branching, so success and failure are both
        // recorded.
        DebugHelper.i(flow.TAG, result.toString());
        if (result.isSuccess()) {
            // check whether the SKU is already owned.
            if (!inventory.hasPurchase(flow.cafebazaarSku)) {
                // Start a new purchase.
                ((CafebazaarPaymentActivity) flow.view).startPurchaseFlow(flow.cafebazaarSku, flow.purchaseFinishedListener);
            }
            else {
                // Confirm the order with the existing purchase.
                flow.useCaseHandler.execute(
                        flow.confirmOrderUseCase,
                        new ConfirmOrderCafebazaar.RequestValues(
                                flow.createOrderResponse.getOrderId(),
                                new CafebazaarPurchase(inventory.getPurchase(flow.cafebazaarSku)),
                                flow.view.getSku()
                        ),
                        new ConfirmOrderWithRefreshCallback(flow)
                );
            }
        }
        else {
            ((CafebazaarPaymentActivity) flow.view).showLoadingErrorMessage(StringIds.zenvadex_payment_toast_fail_message, false);
        }
    }

    /**
     * Presenter whose SKU, listeners, use cases, order response and view every branch reads. Its
     * view must be a CafebazaarPaymentActivity for the casts, and createOrderResponse must be set
     * before a success, since getOrderId() is called on it.
     */
    public final CafebazaarPaymentPresenter flow;

    public InventoryQueryListener(CafebazaarPaymentPresenter flow) {
        this.flow = flow;
    }
}
