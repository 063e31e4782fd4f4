/*
 * Drives a bank-gateway payment screen. It checks the login, loads the user, looks up the SKU's
 * purchase state, creates a gateway order when there is no purchase, and then confirms or cancels
 * that order when the gateway activity returns. Control passes from start to fetchPurchases and
 * then to CreateOrderCallback, which launches the payment. onActivityResult then either confirms
 * the order, after which fetchPurchases(false) reloads the final state, or cancels it. The fields
 * sku, skuType, userToken, userInfo, createOrderValue and purchase are shared between the
 * presenter, the callback and sendResult, so start must run first.
 */
package ipg.billing.flow;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import app.billing.service.StringIds;
import ir.zenvadex.bankPayment.domain.usecase.CreateIPGOrder;
import ir.zenvadex.bankPayment.module.billing.IPGBillingActivity;
import ir.zenvadex.base.UseCase;
import ir.zenvadex.base.UseCaseHandler;
import ir.zenvadex.base.baseprovider.remote.ErrorHandler;
import ir.zenvadex.payment.domain.PaymentVariable;
import ir.zenvadex.payment.domain.model.SKUDetail;
import ir.zenvadex.payment.domain.model.SKUGateway;
import ir.zenvadex.payment.domain.model.SonPurchase;
import ir.zenvadex.payment.domain.usecase.CancelOrder;
import ir.zenvadex.payment.domain.usecase.ConfirmOrder;
import ir.zenvadex.payment.domain.usecase.GetPurchasesBySKU;
import ir.zenvadex.user.domain.model.SonUserInfo;
import ir.zenvadex.user.domain.model.UserInfo;
import ir.zenvadex.user.domain.usecase.CheckLogin;
import ir.zenvadex.user.domain.usecase.GetUserInfo;

public class BillingPresenterImpl implements BillingPresenter {

    public final String tag = BillingPresenterImpl.class.getSimpleName();

    /**
     * Must be an IPGBillingActivity at runtime, because nearly every method casts it to that
     * class.
     */
    public final BillingView view;

    public final UseCaseHandler useCaseHandler;

    public final GetUserInfo getUserInfo;
    public final CreateIPGOrder createIPGOrder;
    public final GetPurchasesBySKU getPurchasesBySKU;
    public final CheckLogin checkLogin;
    public final ConfirmOrder confirmOrder;
    public final CancelOrder cancelOrder;

    /**
     * Session state is filled by start and by the async callbacks. sendResult reports success only
     * when purchase, userInfo and userToken are all non-null.
     */
    public String userToken;
    public UserInfo userInfo;
    /**
     * CreateOrderCallback sets this field. onActivityResult reads its order id to confirm or
     * cancel the order.
     */
    public CreateIPGOrder.ResponseValue createOrderValue;
    /**
     * Holds either an existing purchase or the purchase returned by the created order. Whether it
     * is present decides between RESULT_OK and RESULT_CANCELED in sendResult.
     */
    public SonPurchase purchase;
    public boolean loggedIn;
    public String sku;
    public PaymentVariable.SKUTypeEnum skuType;

    /**
     * Only stores the collaborators. No use case runs until start is called.
     */
    public BillingPresenterImpl(BillingView view,
                         UseCaseHandler useCaseHandler,
                         GetUserInfo getUserInfo,
                         CreateIPGOrder createIPGOrder,
                         GetPurchasesBySKU getPurchasesBySKU,
                         CheckLogin checkLogin, ConfirmOrder confirmOrder,
                         CancelOrder cancelOrder) {
        this.view = view;
        this.useCaseHandler = useCaseHandler;
        this.checkLogin = checkLogin;
        this.createIPGOrder=createIPGOrder;
        this.confirmOrder=confirmOrder;
        this.cancelOrder=cancelOrder;
        this.getPurchasesBySKU = getPurchasesBySKU;
        this.getUserInfo = getUserInfo;
    }

    @Override
    public void onInitialize() {

    }

    /**
     * The login check and the user load use executeSync, so their results are read as soon as the
     * calls return. Only the purchase lookup that follows goes through the callback-based execute.
     * onRetry, RetryClickListener and the non-closing error state also call this method, which
     * refills the fields.
     */
    public void start() {
        final CheckLogin.ResponseValue response = useCaseHandler.executeSync(
                checkLogin, new CheckLogin.RequestValues());

        loggedIn = response.isLogin();

        final IPGBillingActivity ipgBillingActivity = (IPGBillingActivity) view;
        // The redirect message is shown before any lookup runs, so the screen has text while the
        // calls are in progress.
        ipgBillingActivity.showRetryableError(StringIds.zenvadex_rediret_to_bank_payment);
        
        if (loggedIn) {
            // sku and skuType are read from the view only when the user is logged in. Otherwise
            // they keep their earlier values, which are null on the first run.
            sku = view.getSku();
            skuType = view.getType();
            final GetUserInfo.ResponseValue userData = useCaseHandler.executeSync(
                    this.getUserInfo, new GetUserInfo.RequestValues(true));
            final SonUserInfo sonUserInfo = userData.getUserInfo();
            userToken = sonUserInfo.getUserToken();
            userInfo = sonUserInfo.getUserInfo();
            // Passing true lets fetchPurchases create a new gateway order when the SKU has no
            // purchase yet.
            fetchPurchases(true);
        } else {
            // When the user is not logged in, no lookup or order happens. The accept label changes
            // to return-to-app and the login message is shown.
            ipgBillingActivity.setAcceptText(StringIds.zenvadex_return_to_app);
            ipgBillingActivity.showErrorMessage(StringIds.you_should_to_login, true);
        }
    }

    @Override
    public void onStart() {

    }

    /**
     * Handles only request code 2001. It confirms the order only when resultCode is 1 and the
     * Intent's status extra is 0. Any other outcome cancels the order, for example a null Intent,
     * or a missing status, which reads as -1. Always returns false.
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {

        final IPGBillingActivity ipgBillingActivity = (IPGBillingActivity) view;
        ipgBillingActivity.showRetryableError(StringIds.zenvadex_payment_info_message_default);

        if (requestCode == 2001){
            if (resultCode == 1 && data != null && data.getIntExtra("status", -1) == 0)  {

                // After a successful confirm the lookup runs again with false. It then reports the
                // purchase the server now holds, or shows the cancel message, and never creates a
                // second order.
                useCaseHandler.execute(confirmOrder, new ConfirmOrder.RequestValues(
                        createOrderValue.getOrderId(), null, "", view.getSku()), new UseCase.UseCaseCallback<ConfirmOrder.ResponseValue, ConfirmOrder.ResponseError>() {
                    @Override
                    public void onSuccess(ConfirmOrder.ResponseValue response) {
                        fetchPurchases(false);
                    }

                    @Override
                    public void onError(ConfirmOrder.ResponseError errorResponse) {
                        showError(BillingPresenterImpl.this, errorResponse.getMessage());
                    }
                });
            } else {
                // Cancelling sends the stored order id together with the view's SKU. Only after
                // the cancel succeeds does the screen show the cancelled-payment message.
                useCaseHandler.execute(cancelOrder, new CancelOrder.RequestValues(
                        createOrderValue.getOrderId(), view.getSku()), new UseCase.UseCaseCallback<CancelOrder.ResponseValue, CancelOrder.ResponseError>() {
                    @Override
                    public void onSuccess(CancelOrder.ResponseValue response) {
                        onPaymentCanceled();
                    }

                    @Override
                    public void onError(CancelOrder.ResponseError errorResponse) {
                        showError(BillingPresenterImpl.this, errorResponse.getMessage());
                    }
                });

                // sendResult is called right after the cancel request is queued rather than from
                // its callback, so the Activity result reflects the fields as they stand at this
                // point.
                sendResult();
            }
        }
        return false;
    }

    /**
     * Reruns the whole flow, including the login check and the user load.
     */
    @Override
    public void onRetry() {
        start();
    }

    @Override
    public void onAccept() {

    }

    @Override
    public boolean isConfirmState() {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public boolean finish() {
        return true;
    }

    /**
     * Looks up the SKU detail and its purchase, then picks one outcome: a type-mismatch error, a
     * no-supported-gateway error, success with an existing purchase, a new order when
     * callCreateOrder is true, or cancellation otherwise. The flag also chooses which waiting
     * message is shown first.
     */
    public final void fetchPurchases(boolean callCreateOrder) {

        if (callCreateOrder)
            ((IPGBillingActivity) view).showRetryableError(StringIds.zenvadex_rediret_to_bank_payment);
        else
            ((IPGBillingActivity) view).showRetryableError(StringIds.zenvadex_payment_info_message_default);

        useCaseHandler.execute(getPurchasesBySKU, new GetPurchasesBySKU.RequestValues(sku, skuType), new UseCase.UseCaseCallback<GetPurchasesBySKU.ResponseValue, GetPurchasesBySKU.ResponseError>() {
            @Override
            public void onSuccess(GetPurchasesBySKU.ResponseValue response) {

                final SKUDetail skuDetail = response.getSKUDetail();

                // The returned SKU type must match the requested skuType. Otherwise the error
                // names the expected kind, subscription or in-app.
                if (skuDetail.getType() == skuType) {
                    String skuWithContactCloudPrivate = null;

                    // skuWithContactCloudPrivate becomes non-null if any gateway carries one of
                    // the four listed identifiers. Those cases share a single assignment, and any
                    // other identifier is skipped. For example, gateways [other, melat] leave it
                    // set to the SKU, while [other] leaves it null.
                    for (SKUGateway paymentGateway : skuDetail.getPaymentGateways()) {
                        switch (paymentGateway.getIdentifier()) {
                            case parsian:
                            case melat:
                            case digipay:
                            case asanPardakht:
                                skuWithContactCloudPrivate = skuDetail.getSku();
                        }
                    }
                    // Without a supported gateway the error is shown, the accept label changes,
                    // and the method returns before sendResult.
                    if (skuWithContactCloudPrivate == null) {
                        showErrorResource(BillingPresenterImpl.this, StringIds.sku_not_defined);
                    }

                    if (skuWithContactCloudPrivate == null) {
                        ((IPGBillingActivity) view).setAcceptText(StringIds.zenvadex_return_to_app);
                        return;
                    }

                    // An existing purchase means the SKU is already paid. It is wrapped together
                    // with its signature into the purchase field and reported as success, with no
                    // new order.
                    if (skuDetail.getPurchase() != null) {
                        SonPurchase purchase = new SonPurchase();
                        purchase.setSignature(skuDetail.getSignature());
                        purchase.setPurchase(skuDetail.getPurchase().toJson());

                        BillingPresenterImpl.this.purchase = purchase;
                        onPaymentSuccess();
                    } else if (callCreateOrder){

                        // Order creation passes every gateway of the SKU along with the user's
                        // phone number. CreateOrderCallback then stores the reply and opens the
                        // gateway.
                        useCaseHandler.execute(createIPGOrder, new CreateIPGOrder.RequestValues(sku, skuType,
                                view.getDeveloperPayload(), userInfo.getPhone_number(), skuDetail.getPaymentGateways()), new CreateOrderCallback(BillingPresenterImpl.this));
                    } else {
                        // This branch is reached after a confirm, when callCreateOrder is false
                        // and the server still has no purchase, so the payment is shown as
                        // cancelled.
                        onPaymentCanceled();
                    }
                    // Runs after each of the three branches above. In the order-creation branch
                    // the reply has not arrived yet, so the result uses whatever the fields hold
                    // at this point.
                    sendResult();
                } else {
                    if (skuType == PaymentVariable.SKUTypeEnum.subs)
                        showErrorResource(BillingPresenterImpl.this, StringIds.sku_sub_wrong);
                    else
                        showErrorResource(BillingPresenterImpl.this, StringIds.sku_inapp_wrong);
                }
            }

            @Override
            public void onError(GetPurchasesBySKU.ResponseError errorResponse) {
                Log.d(tag, "onError: " + errorResponse.getMessage());
                // A not-found HTTP code gets its own payment-info message. Any other code shows
                // the server's message text.
                final ErrorHandler.HttpError httpError = ErrorHandler.getHttpError(errorResponse.getCode());
                if (httpError == ErrorHandler.HttpError.httpResponseClientErrorNotFound) {
                    // purchase not exist
                    showErrorResource(BillingPresenterImpl.this, StringIds.payment_info_notfound_message);
                } else {
                    showError(BillingPresenterImpl.this, errorResponse.getMessage());
                }
            }
        });
    }

    /**
     * The cancelled message uses the resource helper, so accept finishes the activity. The accept
     * label is also switched to return-to-app.
     */
    public final void onPaymentCanceled() {
        showErrorResource(this, StringIds.ipg_canceled_payment);
        ((IPGBillingActivity) view).setAcceptText(StringIds.zenvadex_return_to_app);
    }

    /**
     * Both error helpers are static so that callbacks can pass the presenter in, and both post an
     * ErrorStateRunnable to the UI thread. showError keeps the screen open and makes accept rerun
     * start. showErrorResource resolves the string id and makes accept finish the activity.
     */
    public static void showError(BillingPresenterImpl presenter, String errorMessage) {
        final IPGBillingActivity ipgBillingActivity = (IPGBillingActivity) presenter.view;
        ipgBillingActivity.runOnUiThread(new ErrorStateRunnable(ipgBillingActivity, errorMessage,false));
    }

    public static void showErrorResource(BillingPresenterImpl presenter, int errorStringId) {
        final IPGBillingActivity ipgBillingActivity = (IPGBillingActivity) presenter.view;
        ipgBillingActivity.runOnUiThread(new ErrorStateRunnable(ipgBillingActivity, ipgBillingActivity.getString(errorStringId), true));
    }

    /**
     * Chooses the subscription success text when skuType is subs and the regular text otherwise,
     * then posts the success state to the UI thread.
     */
    public final void onPaymentSuccess() {
        if (skuType == PaymentVariable.SKUTypeEnum.subs) {
            final String message = ((IPGBillingActivity)view).getString(StringIds.zenvadex_success_ipg_payment_sub);
            final IPGBillingActivity ipgBillingActivity = (IPGBillingActivity) view;
            ipgBillingActivity.runOnUiThread(new PaymentSuccessRunnable(ipgBillingActivity, message));
        } else {
            final String message = ((IPGBillingActivity)view).getString(StringIds.zenvadex_success_ipg_payment);
            final IPGBillingActivity ipgBillingActivity = (IPGBillingActivity) view;
            ipgBillingActivity.runOnUiThread(new PaymentSuccessRunnable(ipgBillingActivity, message));
        }
        ((IPGBillingActivity) view).setAcceptText(StringIds.zenvadex_return_to_app);
    }

    /**
     * Builds the Activity result. If purchase, userInfo or userToken is missing, it sets
     * RESULT_CANCELED with response code -1005. Otherwise it sets RESULT_OK with the purchase
     * JSON, the signature, the token and the user JSON.
     */
    public final void sendResult() {
        final Intent intent = new Intent();
        if (purchase == null || userInfo == null || userToken == null) {
            intent.putExtra("RESPONSE_CODE", -1005);
            view.setResult(Activity.RESULT_CANCELED, intent);
        } else {
            // Removes the first "Bearer " prefix, so "Bearer abc" becomes "abc". The field itself
            // is overwritten, so later calls see the stripped token.
            if (userToken.contains("Bearer ")) {
                userToken = userToken.replaceFirst("Bearer ", "");
            }
            intent.putExtra("RESPONSE_CODE", 0);
            intent.putExtra("INAPP_PURCHASE_DATA", purchase.getPurchase());
            intent.putExtra("INAPP_DATA_SIGNATURE", purchase.getSignature());
            intent.putExtra("INAPP_DATA_USER_TOKEN", userToken);
            intent.putExtra("INAPP_DATA_USER_INFO", userInfo.toJson());
            view.setResult(Activity.RESULT_OK, intent);
        }
    }

}
