/*
 * Splits payment work into Local, which keeps OTP results per sku code and pending consumes per
 * purchase token, and Remote, whose calls either report through a callback or hand back a
 * SyncResult. Each callback type pairs a success method, whose arguments carry that call's data,
 * with onFailure taking an ErrorModel. PaymentRepository implements both halves by delegation.
 */
package ir.zenvadex.payment.data.source;

import ir.zenvadex.base.baseprovider.model.ErrorModel;
import ir.zenvadex.base.baseprovider.remote.SyncResult;
import ir.zenvadex.payment.data.model.CheckHasValidOtpModel;
import ir.zenvadex.payment.data.model.ConfirmMetadataOrderRequestModel;
import ir.zenvadex.payment.data.model.ConfirmPurchaseMetadataRequestModel;
import ir.zenvadex.payment.data.model.CreateOrderMetadataResponseModel;
import ir.zenvadex.payment.data.model.PurchaseDetailResponseModel;
import ir.zenvadex.payment.data.model.SkuDetailResponseModel;
import ir.zenvadex.payment.domain.model.ConsumeModel;

import java.util.List;

/**
 * The payment contract: local OTP and pending-consume state, and the remote calls to the
 * payment API (hermes).
 */
public interface PaymentDataSource {

    interface Local {

        /**
         * Local OTP state is keyed by sku code, so each product keeps its own entry; removeSku
         * drops that entry and reports its outcome as a boolean.
         */
        CheckHasValidOtpModel getHasValidOtp(String skuCode);

        void setHasValidOtp(String skuCode, CheckHasValidOtpModel response);

        boolean removeSku(String skuCode);

        /**
         * A pending consume is stored with both sku and token but is read and removed by purchase
         * token alone, since ConsumeModel carries both.
         */
        void setHasPendingConsume(String skuCode, String purchaseToken);

        void removePendingConsume(String purchaseToken);

        ConsumeModel getPendingConsume(String purchaseToken);

        void clear();
    }

    interface Remote {

        /**
         * Calls taking a callback answer through it; calls returning SyncResult give their result
         * to the caller directly.
         */
        void checkHasPurchase(Integer payment_gateway, String phoneNumber, String sku, CheckHasPurchaseCallback callback);

        void confirmPurchase(String sku, Integer paymentGateway, ConfirmPurchaseMetadataRequestModel metadata, ConfirmPurchaseCallback callback);

        /**
         * The two createOrder overloads differ only in callback type, so the compiler picks one by
         * the callback's static type, and a bare null callback would not compile.
         */
        void createOrder(String sku, String developerPayload, String phoneNumber, int paymentGateway, String userToken, CreateIPGOrderCallback callback);

        void createOrder(String sku, String developerPayload, String phoneNumber, int paymentGateway, String userToken, CreateOrderCallback callback);

        void confirmOrder(String orderId, ConfirmMetadataOrderRequestModel confirmMetadataOrderRequestModel, String purchaseToken, ConfirmOrderCallback callback);

        void getInAppPurchaseBySKU(String sku, String purchaseToken, GetInAppPurchaseBySKUCallback callback);

        SyncResult<List<SkuDetailResponseModel>> getInappPurchases(String purchaseToken);

        void getPurchaseByPurchaseToken(String packageName, String purchaseToken, GetPurchaseByPurchaseTokenCallback callback);

        SyncResult<List<SkuDetailResponseModel>> getSkuDetails(List<String> skuList);

        SyncResult<List<SkuDetailResponseModel>> getSubPurchases(String purchaseToken);

        void getSubscriptionPurchaseBySKU(String sku, String purchaseToken, GetSubscriptionPurchaseBySKUCallback callback);

        void cancelOrder(String purchaseToken, String sku, CancelOrderCallback callback);

        void cancelSubscribe(String packageName, String purchaseToken, CancelSubscribeCallback callback);

        SyncResult<Boolean> consumePurchase(String packageName, String purchaseToken);

        void sendOrderFactor(String packageName, String purchaseToken, SendOrderFactorCallback callback);
    }

    interface CancelOrderCallback {
        void callBack();

        void onFailure(ErrorModel error);
    }

    interface SendOrderFactorCallback {
        void callBack();

        void onFailure(ErrorModel error);
    }

    /**
     * Unlike cancelOrder, whose callback gets no data, cancelling a subscription reports a boolean
     * result.
     */
    interface CancelSubscribeCallback {
        void callBack(boolean result);

        void onFailure(ErrorModel error);
    }

    interface CheckHasPurchaseCallback {
        void callBack(boolean purchaseExists, boolean purchaseOwner);

        void onFailure(ErrorModel error);
    }

    /**
     * Both confirm paths, order and purchase, end with the same pair: a purchase token and a user
     * token.
     */
    interface ConfirmOrderCallback {
        void callBack(String purchaseToken, String userToken);

        void onFailure(ErrorModel error);
    }

    interface ConfirmPurchaseCallback {
        void callBack(String purchaseToken, String userToken);

        void onFailure(ErrorModel error);
    }

    /**
     * The IPG variant also returns a numeric id and the gateway metadata, which holds the browser
     * URL or the card SDK token described in CreateOrderMetadataResponseModel.
     */
    interface CreateIPGOrderCallback {
        void callBack(int id, String orderId, SkuDetailResponseModel skuDetail, CreateOrderMetadataResponseModel metadata);

        void onFailure(ErrorModel error);
    }

    interface CreateOrderCallback {
        void callBack(String orderId, SkuDetailResponseModel skuDetail);

        void onFailure(ErrorModel error);
    }

    interface GetInAppPurchaseBySKUCallback {
        void callBack(PurchaseDetailResponseModel purchaseDetail);

        void onFailure(ErrorModel error);
    }

    interface GetPurchaseByPurchaseTokenCallback {
        void callBack(PurchaseDetailResponseModel purchaseDetail);

        void onFailure(ErrorModel error);
    }

    interface GetSubscriptionPurchaseBySKUCallback {
        void callBack(PurchaseDetailResponseModel purchaseDetail);

        void onFailure(ErrorModel error);
    }
}
