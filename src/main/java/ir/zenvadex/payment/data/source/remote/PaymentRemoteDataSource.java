/*
 * Implements the remote payment data source on top of IBindApi, a Retrofit interface that
 * WebServiceProvider builds in the constructor. Every request puts the host application's package
 * name from Config into the {package_name} path segment. Callback-style methods enqueue the call
 * and wrap the caller's PaymentDataSource callback in a per-request adapter, which casts the
 * response and unpacks its fields. Methods that return SyncResult instead wait on
 * SyncBuilder.execute and repackage the result. Both createOrder overloads build the same request
 * through createOrderCall and differ only in which adapter receives the response.
 */
package ir.zenvadex.payment.data.source.remote;

import android.content.Context;

import ir.zenvadex.Config;
import ir.zenvadex.base.baseprovider.model.ListResponseModel;
import ir.zenvadex.base.baseprovider.remote.SyncResult;
import ir.zenvadex.base.baseprovider.remote.WebServiceProvider;
import ir.zenvadex.payment.data.model.CancelOrderResponseModel;
import ir.zenvadex.payment.data.model.CheckHasPurchaseMetadataRequestModel;
import ir.zenvadex.payment.data.model.CheckHasPurchaseRequestModel;
import ir.zenvadex.payment.data.model.CheckHasPurchaseResponseModel;
import ir.zenvadex.payment.data.model.ConfirmMetadataOrderRequestModel;
import ir.zenvadex.payment.data.model.ConfirmOrderRequestModel;
import ir.zenvadex.payment.data.model.ConfirmOrderResponseModel;
import ir.zenvadex.payment.data.model.ConfirmPurchaseMetadataRequestModel;
import ir.zenvadex.payment.data.model.ConfirmPurchaseRequestModel;
import ir.zenvadex.payment.data.model.ConfirmPurchaseResponseModel;
import ir.zenvadex.payment.data.model.ConsumeResponseModel;
import ir.zenvadex.payment.data.model.CreateOrderMetadataRequestModel;
import ir.zenvadex.payment.data.model.CreateOrderRequestModel;
import ir.zenvadex.payment.data.model.CreateOrderResponseModel;
import ir.zenvadex.payment.data.model.PurchaseDetailResponseModel;
import ir.zenvadex.payment.data.model.SendEmailResponseModel;
import ir.zenvadex.payment.data.model.SkuDetailResponseModel;
import ir.zenvadex.payment.data.source.PaymentDataSource;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class PaymentRemoteDataSource implements PaymentDataSource.Remote {
    
    
    public static PaymentRemoteDataSource instance;
    /**
     * Retrofit proxy that every request in this class goes through. It is public and not final, so
     * it can be replaced after construction.
     */
    public IBindApi bindApi;
    
    
    /**
     * Creates the service proxy from the Context. This class keeps no field of its own for the
     * Context.
     */
    public PaymentRemoteDataSource(Context context) {
        
        bindApi = WebServiceProvider.createService(IBindApi.class, context);
        
    }
    
    
    /**
     * Posts a has-purchase check asynchronously. The sku goes at the top level of the body, and
     * the phone number and gateway go in a new metadata object. The result reaches callback
     * through CheckHasPurchaseAdapter as an exists flag and an owner value.
     */
    @Override
    public void checkHasPurchase(Integer payment_gateway, String phoneNumber, String sku, final PaymentDataSource.CheckHasPurchaseCallback callback) {
        
        CheckHasPurchaseRequestModel checkHasPurchaseRequestModel = new CheckHasPurchaseRequestModel();
        checkHasPurchaseRequestModel.setSku(sku);
        // The metadata object is attached first because the next two lines fill it through
        // getMetadata().
        checkHasPurchaseRequestModel.setMetadata(new CheckHasPurchaseMetadataRequestModel());
        checkHasPurchaseRequestModel.getMetadata().setPhone_number(phoneNumber);
        checkHasPurchaseRequestModel.getMetadata().setPayment_gateway(payment_gateway);
        
        // This request carries no X-Zenvadex-User-Token header; phone number and gateway travel in
        // the body metadata instead.
        bindApi.checkHasPurchase(Config.getInstance().getApplicationPackageName(), checkHasPurchaseRequestModel).enqueue(new WebServiceProvider.CallbackBuilder<CheckHasPurchaseResponseModel>().setCallback(new CheckHasPurchaseAdapter(callback)).create());
        
    }
    
    /**
     * Unlike checkHasPurchase, this puts the gateway in a top-level field and takes the metadata
     * object ready-made from the caller. No user-token header is sent. ConfirmPurchaseAdapter
     * passes the purchase token and user token from the response to callback.
     */
    @Override
    public void confirmPurchase(String sku, Integer paymentGateway, ConfirmPurchaseMetadataRequestModel metadata, final PaymentDataSource.ConfirmPurchaseCallback callback) {
        
        ConfirmPurchaseRequestModel confirmPurchaseRequestModel = new ConfirmPurchaseRequestModel();
        confirmPurchaseRequestModel.setSku(sku);
        confirmPurchaseRequestModel.setPayment_gateway(paymentGateway);
        confirmPurchaseRequestModel.setMetadata(metadata);
        
        bindApi.confirmPurchase(Config.getInstance().getApplicationPackageName(), confirmPurchaseRequestModel).enqueue(new WebServiceProvider.CallbackBuilder<ConfirmPurchaseResponseModel>().setCallback(new ConfirmPurchaseAdapter(callback)).create());
        
    }
    
    /**
     * Java picks this overload by the callback type. A CreateIPGOrderCallback receives id,
     * order_id, purchase_detail and metadata through CreateIpgOrderAdapter. The
     * CreateOrderCallback overload further down receives only order_id and purchase_detail from
     * the identical request.
     */
    @Override
    public void createOrder(String sku, String developerPayload, String phoneNumber, int paymentGateway, String userToken, final PaymentDataSource.CreateIPGOrderCallback callback) {
        
        Call<CreateOrderResponseModel> responseModelCall = createOrderCall(sku, developerPayload, phoneNumber, paymentGateway, userToken);
        responseModelCall.enqueue(new WebServiceProvider.CallbackBuilder<CreateOrderResponseModel>().setCallback(new CreateIpgOrderAdapter(callback)).create());
        
    }
    
    /**
     * The body carries the order identifier and the caller's metadata. ConfirmOrderAdapter passes
     * the purchase token and user token from the response to callback.
     */
    @Override
    public void confirmOrder(String orderId, ConfirmMetadataOrderRequestModel confirmMetadataOrderRequestModel, String purchaseToken, final PaymentDataSource.ConfirmOrderCallback callback) {
        
        ConfirmOrderRequestModel confirmOrderRequestModel = new ConfirmOrderRequestModel();
        confirmOrderRequestModel.setOrder_identifier(orderId);
        confirmOrderRequestModel.setMetadata(confirmMetadataOrderRequestModel);
        
        // orderId is sent twice, as the {identifier} path segment and as order_identifier in the
        // body. purchaseToken fills the X-Zenvadex-User-Token header.
        bindApi.confirmOrder(Config.getInstance().getApplicationPackageName(), orderId, purchaseToken, confirmOrderRequestModel).enqueue(new WebServiceProvider.CallbackBuilder<ConfirmOrderResponseModel>().setCallback(new ConfirmOrderAdapter(callback)).create());
        
    }
    
    
    /**
     * Fetches the purchase for sku from the inapp endpoint, sending purchaseToken as the
     * user-token header, and hands the whole PurchaseDetailResponseModel to callback.
     * getSubscriptionPurchaseBySKU makes the same request against the subscriptions endpoint.
     */
    @Override
    public void getInAppPurchaseBySKU(String sku, String purchaseToken, final PaymentDataSource.GetInAppPurchaseBySKUCallback callback) {
        bindApi.getInappPurchaseBySKU(Config.getInstance().getApplicationPackageName(), sku, purchaseToken).enqueue(new WebServiceProvider.CallbackBuilder<PurchaseDetailResponseModel>().setCallback(new InAppPurchaseBySkuAdapter(callback)).create());
    }
    
    /**
     * Blocks until the in-app purchase list request completes, then unwraps ListResponseModel into
     * a plain List. The error is copied unchanged. The list is set only when a body came back.
     */
    @Override
    public SyncResult<List<SkuDetailResponseModel>> getInappPurchases(String purchase_token) {
        Call<ListResponseModel<SkuDetailResponseModel>> call = bindApi.getInappPurchases(Config.getInstance().getApplicationPackageName(), purchase_token);
        SyncResult<ListResponseModel<SkuDetailResponseModel>> restResult = new WebServiceProvider.SyncBuilder<ListResponseModel<SkuDetailResponseModel>>(call).execute();
        SyncResult<List<SkuDetailResponseModel>> result = new SyncResult<>();
        result.setError(restResult.getError());
        // The null check keeps getResults() from being called on a missing body. In that case the
        // returned SyncResult carries only whatever error SyncBuilder reported, and no list.
        if (restResult.getResult() != null)
            result.setResult(restResult.getResult().getResults());
        return result;
    }
    
    /**
     * The caller's packageName argument fills the {purchaseToken} path segment and purchaseToken
     * fills the user-token header, while {package_name} comes from Config. The request goes to the
     * subscriptions tokens endpoint, and PurchaseByTokenAdapter hands over the whole response
     * model.
     */
    @Override
    public void getPurchaseByPurchaseToken(String packageName, String purchaseToken, final PaymentDataSource.GetPurchaseByPurchaseTokenCallback callback) {
        bindApi.getPurchaseByPurchaseToken(Config.getInstance().getApplicationPackageName(), packageName, purchaseToken).enqueue(new WebServiceProvider.CallbackBuilder<PurchaseDetailResponseModel>().setCallback(new PurchaseByTokenAdapter(callback)).create());
    }
    
    /**
     * Retrofit adds one sku query parameter per list entry, so [a, b] sends sku twice, and an
     * empty list sends no sku parameter. enabled is always true. No user-token header is sent. The
     * unwrapping follows the same pattern as getInappPurchases.
     */
    @Override
    public SyncResult<List<SkuDetailResponseModel>> getSkuDetails(List<String> skuList) {
        Call<ListResponseModel<SkuDetailResponseModel>> call = bindApi.getSkuDetails(Config.getInstance().getApplicationPackageName(), skuList, true);
        SyncResult<ListResponseModel<SkuDetailResponseModel>> restResult = new WebServiceProvider.SyncBuilder<ListResponseModel<SkuDetailResponseModel>>(call).execute();
        SyncResult<List<SkuDetailResponseModel>> result = new SyncResult<>();
        result.setError(restResult.getError());
        if (restResult.getResult() != null)
            result.setResult(restResult.getResult().getResults());
        return result;
    }
    
    /**
     * Same blocking unwrap as getInappPurchases, but against the subscriptions list endpoint, with
     * purchaseToken as the user-token header.
     */
    @Override
    public SyncResult<List<SkuDetailResponseModel>> getSubPurchases(String purchaseToken) {
        Call<ListResponseModel<SkuDetailResponseModel>> call = bindApi.getSubPurchases(Config.getInstance().getApplicationPackageName(), purchaseToken);
        SyncResult<ListResponseModel<SkuDetailResponseModel>> restResult = new WebServiceProvider.SyncBuilder<ListResponseModel<SkuDetailResponseModel>>(call).execute();
        SyncResult<List<SkuDetailResponseModel>> result = new SyncResult<>();
        result.setError(restResult.getError());
        if (restResult.getResult() != null)
            result.setResult(restResult.getResult().getResults());
        return result;
    }
    
    /**
     * Subscription counterpart of getInAppPurchaseBySKU. The arguments map the same way, and
     * SubscriptionPurchaseBySkuAdapter passes the whole model to callback.
     */
    @Override
    public void getSubscriptionPurchaseBySKU(String sku, String purchaseToken, final PaymentDataSource.GetSubscriptionPurchaseBySKUCallback callback) {
        bindApi.getPurchaseBySKU(Config.getInstance().getApplicationPackageName(), sku, purchaseToken).enqueue(new WebServiceProvider.CallbackBuilder<PurchaseDetailResponseModel>().setCallback(new SubscriptionPurchaseBySkuAdapter(callback)).create());
    }
    
    /**
     * Arguments map by position onto IBindApi.cancelOrder: sku becomes the user-token header and
     * purchaseToken the {identifier} segment. CancelOrderAdapter reports success to callback
     * without data.
     */
    @Override
    public void cancelOrder(String purchaseToken, String sku, final PaymentDataSource.CancelOrderCallback callback) {
        bindApi.cancelOrder(sku, Config.getInstance().getApplicationPackageName(), purchaseToken).enqueue(new WebServiceProvider.CallbackBuilder<CancelOrderResponseModel>().setCallback(new CancelOrderAdapter(callback)).create());
    }
    
    /**
     * packageName fills the user-token header and purchaseToken the {purchase_token} segment of
     * the subscriptions consume endpoint. CancelSubscribeAdapter reports true for any successful
     * response.
     */
    @Override
    public void cancelSubscribe(String packageName, String purchaseToken, final PaymentDataSource.CancelSubscribeCallback callback) {
        bindApi.cancelSubscribe(packageName, Config.getInstance().getApplicationPackageName(), purchaseToken).enqueue(new WebServiceProvider.CallbackBuilder<ConsumeResponseModel>().setCallback(new CancelSubscribeAdapter(callback)).create());
    }
    
    /**
     * Uses the same argument mapping as cancelSubscribe, but on the inapp consume endpoint and
     * blocking until the call completes. The response body is not read.
     */
    @Override
    public SyncResult<Boolean> consumePurchase(String packageName, String purchaseToken) {
        
        Call<ConsumeResponseModel> call = bindApi.consumePurchase(packageName, Config.getInstance().getApplicationPackageName(), purchaseToken);
        SyncResult<ConsumeResponseModel> r = new WebServiceProvider.SyncBuilder<ConsumeResponseModel>(call).execute();
        SyncResult<Boolean> result = new SyncResult<>();
        result.setError(r.getError());
        // Success is judged only by whether an error is present. A call with no error yields true.
        // Any ErrorModel yields false, and that error is also copied into the result.
        if (r.getError() == null) {
            result.setResult(true);
        } else {
            result.setResult(false);
        }
        return result;
        
    }
    
    /**
     * Arguments map by position onto IBindApi.sendEmail: purchaseToken becomes the user-token
     * header and packageName the {purchase_token} segment. SendOrderFactorAdapter reports success
     * to callback without data.
     */
    @Override
    public void sendOrderFactor(String packageName, String purchaseToken, final PaymentDataSource.SendOrderFactorCallback callback) {
        bindApi.sendEmail(purchaseToken, Config.getInstance().getApplicationPackageName(), packageName).enqueue(new WebServiceProvider.CallbackBuilder<SendEmailResponseModel>().setCallback(new SendOrderFactorAdapter(callback)).create());
    }
    
    /**
     * Overload for CreateOrderCallback. It builds the same request through createOrderCall and
     * attaches CreateOrderAdapter.
     */
    @Override
    public void createOrder(String sku, String developerPayload, String phoneNumber, int paymentGateway, String userToken, final PaymentDataSource.CreateOrderCallback callback) {
        
        Call<CreateOrderResponseModel> responseModelCall = createOrderCall(sku, developerPayload, phoneNumber, paymentGateway, userToken);
        responseModelCall.enqueue(new WebServiceProvider.CallbackBuilder<CreateOrderResponseModel>().setCallback(new CreateOrderAdapter(callback)).create());
        
    }
    
    
    /**
     * Builds the create-order Call without enqueueing it, so each createOrder overload can attach
     * its own adapter. The gateway and phone number go into metadata, the developer payload and
     * sku go at the top level, and userToken goes into the X-Zenvadex-User-Token header. A
     * Retrofit Call can be executed only once, so each order needs a fresh call from here.
     */
    public final Call<CreateOrderResponseModel> createOrderCall(String sku, String developerPayload, String phoneNumber, int paymentGateway, String userToken) {
        
        CreateOrderRequestModel createRequestOrderModel = new CreateOrderRequestModel();
        CreateOrderMetadataRequestModel createOrderMetadataRequestModel = new CreateOrderMetadataRequestModel();
        createOrderMetadataRequestModel.setPayment_gateway(paymentGateway);
        createOrderMetadataRequestModel.setPhone_number(phoneNumber);
        createRequestOrderModel.setMetadata(createOrderMetadataRequestModel);
        createRequestOrderModel.setDeveloper_payload(developerPayload);
        createRequestOrderModel.setSku(sku);
        
        Call<CreateOrderResponseModel> responseModelCall = bindApi.createOrder(Config.getInstance().getApplicationPackageName(), userToken, createRequestOrderModel);
        return responseModelCall;
    }
    
    public interface IBindApi {
        
        
        /**
         * Sends the request model as the JSON body, with the user token in the header.
         */
        @POST("hermes/v1/applications/{package_name}/orders")
        Call<CreateOrderResponseModel> createOrder(@Path("package_name") String package_name, @Header("X-Zenvadex-User-Token") String user_token, @Body CreateOrderRequestModel createOrderRequestModel);
        
        /**
         * PUT with the order identifier in the path and the user token in the header. The body
         * repeats the identifier.
         */
        @PUT("hermes/v1/applications/{package_name}/orders/{identifier}/confirm")
        Call<ConfirmOrderResponseModel> confirmOrder(@Path("package_name") String package_name, @Path("identifier") String identifier, @Header("X-Zenvadex-User-Token") String userToken, @Body ConfirmOrderRequestModel confirmOrderRequestModel);
        
        /**
         * The header comes first in this parameter list, unlike createOrder and confirmOrder,
         * where it follows the path values.
         */
        @PUT("hermes/v1/applications/{package_name}/orders/{identifier}/cancel")
        Call<CancelOrderResponseModel> cancelOrder(@Header("X-Zenvadex-User-Token") String userToken, @Path("package_name") String package_name, @Path("identifier") String identifier);
        
        /**
         * Neither this endpoint nor confirmPurchase takes a user-token header; all other data
         * travels in the body.
         */
        @POST("hermes/v1/applications/{package_name}/purchases/has")
        Call<CheckHasPurchaseResponseModel> checkHasPurchase(@Path("package_name") String packageName, @Body CheckHasPurchaseRequestModel checkHasPurchaseRequestModel);
        
        @POST("hermes/v1/applications/{package_name}/purchases/confirm")
        Call<ConfirmPurchaseResponseModel> confirmPurchase(@Path("package_name") String packageName, @Body ConfirmPurchaseRequestModel confirmPurchaseRequestModel);
        
        @GET("hermes/v1/applications/{package_name}/purchases/inapp/sku/{sku}")
        Call<PurchaseDetailResponseModel> getInappPurchaseBySKU(@Path("package_name") String packageName, @Path("sku") String sku, @Header("X-Zenvadex-User-Token") String userToken);
        
        
        @GET("hermes/v1/applications/{package_name}/purchases/inapp/tokens/{purchaseToken}")
        Call<PurchaseDetailResponseModel> getInappPurchaseByPurchaseToken(@Path("package_name") String packageName, @Path("purchaseToken") String purchaseToken, @Header("X-Zenvadex-User-Token") String userToken);
        
        /**
         * Lists the in-app purchases for the token sent in the header; the response wraps them in
         * ListResponseModel.
         */
        @GET("hermes/v1/applications/{package_name}/purchases/inapp")
        Call<ListResponseModel<SkuDetailResponseModel>> getInappPurchases(@Path("package_name") String packageName, @Header("X-Zenvadex-User-Token") String userToken);
        
        @GET("hermes/v1/applications/{package_name}/purchases/subscriptions/tokens/{purchaseToken}")
        Call<PurchaseDetailResponseModel> getPurchaseByPurchaseToken(@Path("package_name") String packageName, @Path("purchaseToken") String purchaseToken, @Header("X-Zenvadex-User-Token") String userToken);
        
        @GET("hermes/v1/applications/{package_name}/purchases/subscriptions/sku/{sku}")
        Call<PurchaseDetailResponseModel> getPurchaseBySKU(@Path("package_name") String packageName, @Path("sku") String sku, @Header("X-Zenvadex-User-Token") String userToken);
        
        
        /**
         * The sku list and the enabled flag become query parameters.
         */
        @GET("hermes/v1/applications/{package_name}/products?")
        Call<ListResponseModel<SkuDetailResponseModel>> getSkuDetails(@Path("package_name") String packageName, @Query("sku") List<String> skuList, @Query("enabled") boolean isEnabled);
        
        @GET("hermes/v1/applications/{package_name}/purchases/subscriptions")
        Call<ListResponseModel<SkuDetailResponseModel>> getSubPurchases(@Path("package_name") String packageName, @Header("X-Zenvadex-User-Token") String userToken);
        
        /**
         * This endpoint, consumePurchase and sendEmail share one parameter order: header, then
         * package name, then the {purchase_token} segment.
         */
        @PUT("hermes/v1/applications/{package_name}/purchases/subscriptions/tokens/{purchase_token}/consume")
        Call<ConsumeResponseModel> cancelSubscribe(@Header("X-Zenvadex-User-Token") String purchase_token, @Path("package_name") String packageName, @Path("purchase_token") String sku);
        
        @PUT("hermes/v1/applications/{package_name}/purchases/inapp/tokens/{purchase_token}/consume")
        Call<ConsumeResponseModel> consumePurchase(@Header("X-Zenvadex-User-Token") String purchase_token, @Path("package_name") String packageName, @Path("purchase_token") String sku);
        
        @PUT("hermes/v1/applications/{package_name}/purchases/subscriptions/tokens/{purchase_token}/email")
        Call<SendEmailResponseModel> sendEmail(@Header("X-Zenvadex-User-Token") String purchase_token, @Path("package_name") String packageName, @Path("purchase_token") String sku);
        
    }
    
    
}
