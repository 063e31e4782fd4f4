/*
 * Adds no logic of its own: every Local method calls the wrapped local source and every Remote
 * method calls the wrapped remote one, with the same arguments, returning its value or passing the
 * caller's callback through. Nothing is cached or retried here, so results, failures and the
 * thread a callback runs on all come from the wrapped sources.
 */
package ir.zenvadex.payment.data.source;

import ir.zenvadex.base.baseprovider.remote.SyncResult;
import ir.zenvadex.payment.data.model.CheckHasValidOtpModel;
import ir.zenvadex.payment.data.model.ConfirmMetadataOrderRequestModel;
import ir.zenvadex.payment.data.model.ConfirmPurchaseMetadataRequestModel;
import ir.zenvadex.payment.data.model.CreateOrderMetadataResponseModel;
import ir.zenvadex.payment.data.model.PurchaseDetailResponseModel;
import ir.zenvadex.payment.data.model.SkuDetailResponseModel;
import ir.zenvadex.payment.domain.model.ConsumeModel;
import java.util.List;
import ir.zenvadex.helper.PreconditionsHelper;

/**
 * One shared instance joining the remote and local payment sources: remote calls go to the
 * payment API, OTP and pending-consume state to local storage.
 */
public class PaymentRepository implements PaymentDataSource.Local, PaymentDataSource.Remote {

    /**
     * Public and not final, so code outside getInstance can replace or clear the shared instance.
     */
    public static PaymentRepository instance;

    /**
     * Both sources are fixed at construction; the constructor passes each through checkNotNull
     * before storing it.
     */
    public final PaymentDataSource.Remote remote;

    public final PaymentDataSource.Local local;

    public PaymentRepository(PaymentDataSource.Remote remote, PaymentDataSource.Local local) {
        this.remote = PreconditionsHelper.checkNotNull(remote);
        this.local = PreconditionsHelper.checkNotNull(local);
    }

    /**
     * Lazily creates the shared instance on the first call; afterwards both arguments are ignored
     * and the existing pair of sources stays in use, so a new remote or local only takes effect if
     * instance is reset first.
     */
    public static PaymentRepository getInstance(PaymentDataSource.Remote remote, PaymentDataSource.Local local) {
        if (instance == null) {
            instance = new PaymentRepository(remote, local);
        }
        return instance;
    }

    /**
     * The OTP and pending-consume methods below go to local storage only and never touch the
     * remote source.
     */
    @Override
    public CheckHasValidOtpModel getHasValidOtp(String skuCode) {
        return local.getHasValidOtp(skuCode);
    }

    @Override
    public void setHasValidOtp(String skuCode, CheckHasValidOtpModel response) {
        local.setHasValidOtp(skuCode, response);
    }

    @Override
    public boolean removeSku(String skuCode) {
        return local.removeSku(skuCode);
    }

    @Override
    public void setHasPendingConsume(String skuCode, String purchaseToken) {
        local.setHasPendingConsume(skuCode, purchaseToken);
    }

    @Override
    public void removePendingConsume(String purchaseToken) {
        local.removePendingConsume(purchaseToken);
    }

    @Override
    public ConsumeModel getPendingConsume(String purchaseToken) {
        return local.getPendingConsume(purchaseToken);
    }

    /**
     * clear empties whatever the local source holds; remote state is not touched.
     */
    @Override
    public void clear() {
        local.clear();
    }

    /**
     * From here on every method forwards to remote; the callback object is handed over as is, so
     * it is the remote source that invokes it.
     */
    @Override
    public void checkHasPurchase(Integer payment_gateway, String phoneNumber, String sku, PaymentDataSource.CheckHasPurchaseCallback callback) {
        remote.checkHasPurchase(payment_gateway, phoneNumber, sku, callback);
    }

    @Override
    public void confirmPurchase(String sku, Integer paymentGateway, ConfirmPurchaseMetadataRequestModel metadata, PaymentDataSource.ConfirmPurchaseCallback callback) {
        remote.confirmPurchase(sku, paymentGateway, metadata, callback);
    }

    /**
     * Overload resolution on the callback type routes each createOrder to the matching remote
     * overload; the IPG one yields gateway metadata in its callback.
     */
    @Override
    public void createOrder(String sku, String developerPayload, String phoneNumber, int paymentGateway, String userToken, PaymentDataSource.CreateIPGOrderCallback callback) {
        remote.createOrder(sku, developerPayload, phoneNumber, paymentGateway, userToken, callback);
    }

    @Override
    public void createOrder(String sku, String developerPayload, String phoneNumber, int paymentGateway, String userToken, PaymentDataSource.CreateOrderCallback callback) {
        remote.createOrder(sku, developerPayload, phoneNumber, paymentGateway, userToken, callback);
    }

    @Override
    public void confirmOrder(String orderId, ConfirmMetadataOrderRequestModel confirmMetadataOrderRequestModel, String purchaseToken, PaymentDataSource.ConfirmOrderCallback callback) {
        remote.confirmOrder(orderId, confirmMetadataOrderRequestModel, purchaseToken, callback);
    }

    @Override
    public void getInAppPurchaseBySKU(String sku, String purchaseToken, PaymentDataSource.GetInAppPurchaseBySKUCallback callback) {
        remote.getInAppPurchaseBySKU(sku, purchaseToken, callback);
    }

    /**
     * The SyncResult methods return whatever the remote source produces, with no wrapping or error
     * mapping here.
     */
    @Override
    public SyncResult<List<SkuDetailResponseModel>> getInappPurchases(String purchaseToken) {
        return remote.getInappPurchases(purchaseToken);
    }

    @Override
    public void getPurchaseByPurchaseToken(String packageName, String purchaseToken, PaymentDataSource.GetPurchaseByPurchaseTokenCallback callback) {
        remote.getPurchaseByPurchaseToken(packageName, purchaseToken, callback);
    }

    @Override
    public SyncResult<List<SkuDetailResponseModel>> getSkuDetails(List<String> skuList) {
        return remote.getSkuDetails(skuList);
    }

    @Override
    public SyncResult<List<SkuDetailResponseModel>> getSubPurchases(String purchaseToken) {
        return remote.getSubPurchases(purchaseToken);
    }

    @Override
    public void getSubscriptionPurchaseBySKU(String sku, String purchaseToken, PaymentDataSource.GetSubscriptionPurchaseBySKUCallback callback) {
        remote.getSubscriptionPurchaseBySKU(sku, purchaseToken, callback);
    }

    @Override
    public void cancelOrder(String purchaseToken, String sku, PaymentDataSource.CancelOrderCallback callback) {
        remote.cancelOrder(purchaseToken, sku, callback);
    }

    @Override
    public void cancelSubscribe(String packageName, String purchaseToken, PaymentDataSource.CancelSubscribeCallback callback) {
        remote.cancelSubscribe(packageName, purchaseToken, callback);
    }

    /**
     * Sending a consume and clearing its stored pending record are separate calls here
     * (consumePurchase and removePendingConsume); this class does not link them.
     */
    @Override
    public SyncResult<Boolean> consumePurchase(String packageName, String purchaseToken) {
        return remote.consumePurchase(packageName, purchaseToken);
    }

    @Override
    public void sendOrderFactor(String packageName, String purchaseToken, PaymentDataSource.SendOrderFactorCallback callback) {
        remote.sendOrderFactor(packageName, purchaseToken, callback);
    }
}
