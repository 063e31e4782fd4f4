/*
 * Receives the result of looking up a purchase by its token and fills the presenter's state for
 * the confirm step. On both paths it clears the in-flight flag, hides loading and disables the
 * buttons. On success it keeps the SKU detail, builds a purchase record from the purchase JSON and
 * the signature, and moves to the confirm dialogue. On error it either closes the screen or shows
 * the error message.
 */
package app.payment.cancelsub;

import ir.zenvadex.base.UseCase;
import ir.zenvadex.payment.domain.model.SonPurchase;
import ir.zenvadex.payment.domain.usecase.GetPurchasesByPurchaseToken;
import ir.zenvadex.payment.module.cancelsub.CancelSubActivity;
import ir.zenvadex.payment.module.cancelsub.CancelSubContract;

public class PurchaseLookupCallback implements UseCase.UseCaseCallback {
    public final CancelSubPresenter2 presenter;

    public PurchaseLookupCallback(CancelSubPresenter2 presenter) {
        this.presenter = presenter;
    }

    public void onError(Object response) {
        GetPurchasesByPurchaseToken.ResponseError error = (GetPurchasesByPurchaseToken.ResponseError)response;
        this.presenter.cancelRequested = false;
        this.presenter.showLoading(false);
        this.presenter.setButtonsEnabled(false);
        // Error code 1013 marks the cancel as failed and closes the screen without a message.
        // Every other code shows the error's own message instead.
        if (error.getCode() == 1013) {
            this.presenter.cancelFailed = true;
            ((CancelSubActivity)this.presenter.view).closeScreen();
        } else {
            this.presenter.showError(error.getMessage(), -1);
        }

    }

    public void onSuccess(Object response) {
        GetPurchasesByPurchaseToken.ResponseValue value = (GetPurchasesByPurchaseToken.ResponseValue)response;
        this.presenter.cancelRequested = false;
        this.presenter.showLoading(false);
        this.presenter.setButtonsEnabled(false);
        this.presenter.skuDetail = value.getSKUDetail();
        // When there is no SKU detail or no purchase, the subscription record and the renewal flag
        // keep their earlier values.
        if (this.presenter.skuDetail != null && this.presenter.skuDetail.getPurchase() != null) {
            this.presenter.skuDetail.getMetadata_payment_gateway();
            this.presenter.subscription = new SonPurchase();
            this.presenter.subscription.setPurchase(String.format(this.presenter.skuDetail.getPurchase().toJson()));
            this.presenter.subscription.setSignature(this.presenter.skuDetail.getSignature());
            // The active flag copies the purchase's auto-renewing value, so a non-renewing
            // purchase leaves it false.
            this.presenter.subscriptionActive = this.presenter.skuDetail.getPurchase().getAutoRenewing();
        }

        // This runs after either branch, so the confirm dialogue is shown even when no purchase
        // was found.
        this.presenter.setState(CancelSubContract.StateEnum.confirm_dialogue);
    }
}
