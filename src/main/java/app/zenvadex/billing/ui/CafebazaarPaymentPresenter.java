/*
 * Drives the Cafebazaar payment screen. start checks login synchronously, loads the user, then
 * calls queryPurchases, which asks the server for the SKU's details and the SKU registered for the
 * Cafebazaar gateway. If the server already holds a purchase, it is shown as a success; otherwise
 * an order is created through CreateOrderCallback, which hands off to the activity's in-app
 * billing helper. The public fields sku, skuType, userToken, userInfo, cafebazaarSku and purchase
 * carry state between these steps and the callback classes, and setResultAndFinish packs them into
 * the result Intent. The view is cast to CafebazaarPaymentActivity throughout, so any other
 * PaymentView implementation fails with a ClassCastException.
 */
package app.zenvadex.billing.ui;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;

import android.content.Intent;
import android.util.Log;

import ir.zenvadex.Zenvadex;
import ir.zenvadex.base.UseCase;
import ir.zenvadex.base.UseCaseHandler;
import ir.zenvadex.base.baseprovider.remote.ErrorHandler;
import ir.zenvadex.cafebazaar.domain.usecase.ConfirmOrderCafebazaar;
import ir.zenvadex.cafebazaar.domain.usecase.CreateOrder;
import ir.zenvadex.cafebazaar.lib.util.IabHelper;
import ir.zenvadex.cafebazaar.module.billing.CafebazaarPaymentActivity;
import ir.zenvadex.payment.domain.PaymentVariable;
import ir.zenvadex.payment.domain.model.SKUDetail;
import ir.zenvadex.payment.domain.model.SKUGateway;
import ir.zenvadex.payment.domain.model.SonPurchase;
import ir.zenvadex.payment.domain.usecase.CancelOrder;
import ir.zenvadex.payment.domain.usecase.GetPurchasesBySKU;
import ir.zenvadex.user.domain.model.SonUserInfo;
import ir.zenvadex.user.domain.model.UserInfo;
import ir.zenvadex.user.domain.usecase.CheckLogin;
import ir.zenvadex.user.domain.usecase.GetUserInfo;
import app.billing.service.StringIds;

public class CafebazaarPaymentPresenter implements PaymentPresenter {
    public final String TAG = CafebazaarPaymentPresenter.class.getSimpleName();
    public PaymentView view;
    public UseCaseHandler useCaseHandler;
    public final CreateOrder createOrderUseCase;
    public final GetPurchasesBySKU getPurchasesBySkuUseCase;
    public final CheckLogin checkLoginUseCase;
    public final GetUserInfo getUserInfoUseCase;
    public ConfirmOrderCafebazaar confirmOrderUseCase;
    public CancelOrder cancelOrderUseCase;

    public String sku;
    public PaymentVariable.SKUTypeEnum skuType;
    public String userToken;
    public UserInfo userInfo;
    public boolean isLoggedIn;

    /**
     * Set by queryPurchases from the first gateway entry whose identifier is cafebazaar, and later
     * passed to startPurchaseFlow. It is not cleared between queries, so a value found by an
     * earlier query still counts.
     */
    public String cafebazaarSku;
    /**
     * Filled either from the SKU detail or by CreateOrderCallback. While it is null,
     * setResultAndFinish reports a canceled result.
     */
    public SonPurchase purchase;
    public CreateOrder.ResponseValue createOrderResponse;

    public CafebazaarPaymentPresenter(PaymentView view,
                               UseCaseHandler useCaseHandler,
                               GetUserInfo getUserInfoUseCase,
                               CreateOrder createOrderUseCase,
                               GetPurchasesBySKU getPurchasesBySkuUseCase,
                               CheckLogin checkLoginUseCase,
                               ConfirmOrderCafebazaar confirmOrderUseCase,
                               CancelOrder cancelOrderUseCase) {
        this.view = view;
        this.useCaseHandler = useCaseHandler;

        this.checkLoginUseCase = checkLoginUseCase;
        this.createOrderUseCase = createOrderUseCase;
        this.confirmOrderUseCase = confirmOrderUseCase;
        this.cancelOrderUseCase = cancelOrderUseCase;
        this.getPurchasesBySkuUseCase = getPurchasesBySkuUseCase;
        this.getUserInfoUseCase = getUserInfoUseCase;
    }

    /**
     * Both listeners get this presenter at field initialization, before the constructor body runs.
     * CreateOrderCallback hands them to the activity's billing helper.
     */
    public IabHelper.OnIabPurchaseFinishedListener purchaseFinishedListener = new PurchaseFinishedListener(this);
    public IabHelper.QueryInventoryFinishedListener inventoryFinishedListener = new InventoryQueryListener(this);

    @Override
    public void onStart() {

    }

    public void start() {
        // executeSync blocks the calling thread until CheckLogin completes, so isLoggedIn is known
        // before the branch below.
        isLoggedIn = this.useCaseHandler.executeSync(checkLoginUseCase, new CheckLogin.RequestValues()).isLogin();

        int messageId = StringIds.zenvadex_payment_info_message_default;
        ((CafebazaarPaymentActivity) view).showErrorMessage(messageId);

        if (!isLoggedIn) {
            ((CafebazaarPaymentActivity) view).showMessage(StringIds.zenvadex_return_to_app);
            ((CafebazaarPaymentActivity) view).showLoadingErrorMessage(StringIds.you_should_to_login, true);

        } else {
            sku = view.getSku();
            skuType = view.getType();

            // The token and user info are kept because setResultAndFinish needs both; if either is
            // null, the result becomes canceled.
            SonUserInfo user = this.useCaseHandler.executeSync(getUserInfoUseCase, new GetUserInfo.RequestValues(true)).getUserInfo();
            userToken = user.getUserToken();
            userInfo = user.getUserInfo();
            // Passing true makes a missing purchase lead to creating a new order.
            queryPurchases(true);
        }
    }

    /**
     * The confirm callbacks call this with needCreateOrder false, so a missing purchase after
     * confirmation is treated as a cancellation instead of opening another order.
     */
    public final void queryPurchases(final boolean needCreateOrder) {
        int messageId = StringIds.zenvadex_payment_info_message_default;
        ((CafebazaarPaymentActivity) view).showErrorMessage(messageId);
        this.useCaseHandler.execute(getPurchasesBySkuUseCase,
                new GetPurchasesBySKU.RequestValues(sku, skuType),
                new UseCase.UseCaseCallback<GetPurchasesBySKU.ResponseValue, GetPurchasesBySKU.ResponseError>() {
                    @Override
                    public void onSuccess (GetPurchasesBySKU.ResponseValue responseValue){

                        SKUDetail skuDetail = responseValue.getSKUDetail();
                        // The returned detail must match the requested type; on a mismatch, the
                        // wrong-type message is chosen by skuType.
                        if (skuDetail.getType() == skuType) {
                            // pick the sku registered for the cafebazaar gateway
                            for (SKUGateway gateway : skuDetail.getPaymentGateways()) {
                                if (gateway.getIdentifier() == Zenvadex.GatewayEnum.cafebazaar) {
                                    cafebazaarSku = gateway.getSku();
                                    break;
                                }
                            }
                            // A null value means no gateway entry matched, so the user gets the
                            // sku-not-defined message and nothing else happens.
                            boolean isDone = cafebazaarSku != null;
                            if (!isDone) {
                                showMessageResource(CafebazaarPaymentPresenter.this, StringIds.sku_not_defined);
                            }

                            if (!isDone) {
                                ((CafebazaarPaymentActivity) view).showMessage(StringIds.zenvadex_return_to_app);
                            } else {
                                // A purchase already recorded on the server has its JSON and
                                // signature copied into a SonPurchase, so the result Intent can
                                // carry them.
                                if (skuDetail.getPurchase() != null) {
                                    purchase = new SonPurchase();
                                    purchase.setSignature(skuDetail.getSignature());
                                    purchase.setPurchase(skuDetail.getPurchase().toJson());
                                    onPurchaseSuccess();
                                } else if (needCreateOrder) {
                                    useCaseHandler.execute(createOrderUseCase,
                                            new CreateOrder.RequestValues(sku,
                                                    view.getDeveloperPayload(),
                                                    userInfo.getPhone_number(), Zenvadex.GatewayEnum.cafebazaar.getId()),
                                            new CreateOrderCallback(CafebazaarPaymentPresenter.this));
                                } else {
                                    onPaymentCanceled();
                                }
                                // This runs as soon as the branch finishes. In the order-creation
                                // branch the async callback has not run yet, so unless a purchase
                                // is already held, the result is RESULT_CANCELED with code -1005
                                // until a later queryPurchases sets it again.
                                setResultAndFinish();
                            }
                        } else {
                            if (skuType == PaymentVariable.SKUTypeEnum.subs)
                                showMessageResource(CafebazaarPaymentPresenter.this, StringIds.sku_sub_wrong);
                            else
                                showMessageResource(CafebazaarPaymentPresenter.this, StringIds.sku_inapp_wrong);
                        }

                    }

                    @Override
                    public void onError (GetPurchasesBySKU.ResponseError responseError){
                        Log.d(TAG, "onError: " + responseError.getMessage());
                        // Only a 404 maps to the not-found text; any other error shows the
                        // server's own message.
                        if (ErrorHandler.getHttpError(responseError.getCode()) == ErrorHandler.HttpError.httpResponseClientErrorNotFound) {
                            showMessageResource(CafebazaarPaymentPresenter.this, StringIds.payment_info_notfound_message);
                        } else {
                            showMessage(CafebazaarPaymentPresenter.this, responseError.getMessage());
                        }

                    }
                });
    }

    /**
     * Called when a confirmed order still has no purchase, and by CancelOrderCallback.
     */
    public final void onPaymentCanceled() {
        showMessageResource(this, StringIds.ipg_canceled_payment);
        ((CafebazaarPaymentActivity) view).showMessage(StringIds.zenvadex_return_to_app);
    }

    /**
     * Sends back result to the caller activity
     */
    public final void setResultAndFinish() {
        Intent intent = new Intent();

        // If any of the three values is missing, the method returns before the success extras are
        // added, with RESPONSE_CODE -1005.
        if (purchase == null || userInfo == null || userToken == null) {
            intent.putExtra("RESPONSE_CODE", -1005);
            view.setResult(RESULT_CANCELED, intent);
            return;
        }

        // removing Bearer from userToken!
        if(userToken.contains("Bearer "))
            userToken = userToken.replaceFirst("Bearer ","");

        // RESPONSE_CODE 0 marks success; the purchase JSON, gateway id, signature, token and user
        // JSON travel as extras.
        intent.putExtra("RESPONSE_CODE", 0);
        intent.putExtra("INAPP_PURCHASE_DATA", purchase.getPurchase());
        intent.putExtra("PAYMENT_GATEWAY", Zenvadex.GatewayEnum.cafebazaar.getId());
        intent.putExtra("INAPP_DATA_SIGNATURE", purchase.getSignature());
        intent.putExtra("INAPP_DATA_USER_TOKEN", userToken);
        intent.putExtra("INAPP_DATA_USER_INFO", userInfo.toJson());

        view.setResult(RESULT_OK, intent);
    }

    public final void onPurchaseSuccess() {
        CafebazaarPaymentActivity activity = (CafebazaarPaymentActivity) view;
        // The success text is chosen by skuType and posted through runOnUiThread, so use-case
        // callbacks can call this from any thread.
        if (skuType == PaymentVariable.SKUTypeEnum.subs)
            activity.runOnUiThread(new ShowSuccessRunnable(activity, activity.getString(StringIds.zenvadex_success_ipg_payment_sub)));
        else
            activity.runOnUiThread(new ShowSuccessRunnable(activity, activity.getString(StringIds.zenvadex_success_ipg_payment)));

        ((CafebazaarPaymentActivity) view).showMessage(StringIds.zenvadex_return_to_app);
    }


    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resets the info message; returning false means the result is not handled here.
        int messageId = StringIds.zenvadex_payment_info_message_default;
        ((CafebazaarPaymentActivity) view).showErrorMessage(messageId);

        return false;
    }

    @Override
    public void onAccept() {
    }


    @Override
    public boolean finish() {
        return true;
    }

    @Override
    public void onRetry() {
        // Reruns the whole flow, from the login check onward.
        start();
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }


    @Override
    public boolean isConfirmState() {
        return false;
    }

    @Override
    public void onInitialize() {

    }

    /**
     * Resolves the string id on the activity, then posts a ShowErrorRunnable with the flag set to
     * true; showMessage posts a raw string with the flag false.
     */
    public static void showMessageResource(CafebazaarPaymentPresenter presenter, int messageId) {
        CafebazaarPaymentActivity activity = (CafebazaarPaymentActivity) presenter.view;
        String message = activity.getString(messageId);
        activity.runOnUiThread(new ShowErrorRunnable(activity, message, true));
    }

    public static void showMessage(CafebazaarPaymentPresenter presenter, String message) {
        CafebazaarPaymentActivity activity = (CafebazaarPaymentActivity) presenter.view;
        activity.runOnUiThread(new ShowErrorRunnable(activity, message, false));
    }
}
