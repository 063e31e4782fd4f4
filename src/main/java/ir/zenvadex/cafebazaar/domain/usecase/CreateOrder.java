/*
 * Creates a payment order for a SKU after checking client access, and first cancels any order that
 * still has a valid OTP for that SKU. Control runs through nested asynchronous use cases. When the
 * access check succeeds, the code fetches the user token synchronously and asks the repository for
 * a pending OTP order. It then either creates the order directly, or cancels the pending order and
 * creates the new one once the cancel succeeds. Each outcome reaches the caller through the shared
 * callBack field, which turns the repository's answer into a ResponseValue, or through onError
 * with a ResponseError holding the failing step's code and message.
 */
package ir.zenvadex.cafebazaar.domain.usecase;

import ir.zenvadex.base.UseCase;
import ir.zenvadex.base.UseCaseHandler;
import ir.zenvadex.base.baseprovider.model.ErrorModel;
import ir.zenvadex.helper.PreconditionsHelper;
import ir.zenvadex.module.client.domain.usecase.CheckClientAccess;
import ir.zenvadex.payment.data.model.CheckHasValidOtpModel;
import ir.zenvadex.payment.data.model.CreateOrderMetadataResponseModel;
import ir.zenvadex.payment.data.model.SkuDetailResponseModel;
import ir.zenvadex.payment.data.source.PaymentDataSource;
import ir.zenvadex.payment.data.source.PaymentRepository;
import ir.zenvadex.payment.domain.model.Purchase;
import ir.zenvadex.payment.domain.model.SonPurchase;
import ir.zenvadex.payment.domain.usecase.CancelOrder;
import ir.zenvadex.user.domain.usecase.GetUserToken;

/**
 * A request carries SKU, developer payload, phone number and gateway; a success carries the order
 * id plus an optional purchase detail.
 */
public class CreateOrder extends UseCase<CreateOrder.RequestValues, CreateOrder.ResponseValue, CreateOrder.ResponseError> {

    /**
     * Only the repository is null-checked in the constructor; the other use cases are stored as
     * given and must be non-null before executeUseCase runs.
     */
    public final PaymentRepository paymentRepository;
    public UseCaseHandler useCaseHandler;
    public CancelOrder cancelOrderUseCase;
    public CheckClientAccess clientAccessUseCase;
    public GetUserToken getUserTokenUseCase;


    public CreateOrder(PaymentRepository paymentRepository,
                       GetUserToken getUserTokenUseCase,
                       CheckClientAccess clientAccessUseCase,
                       CancelOrder cancelOrderUseCase) {

        this.paymentRepository = PreconditionsHelper.checkNotNull(paymentRepository, "paymentRepository cannot be null!");
        this.getUserTokenUseCase = getUserTokenUseCase;
        // The shared singleton handler is used both for the asynchronous use cases and for the
        // synchronous token lookup.
        this.useCaseHandler = UseCaseHandler.getInstance();
        this.clientAccessUseCase = clientAccessUseCase;
        this.cancelOrderUseCase = cancelOrderUseCase;
    }

    @Override
    public void executeUseCase(final RequestValues values) {

        // Nothing is created unless the client access check succeeds; its error is passed straight
        // on to this use case's callback.
        useCaseHandler.execute(clientAccessUseCase, new CheckClientAccess.RequestValues(), new UseCaseCallback<CheckClientAccess.ResponseValue, CheckClientAccess.ResponseError>() {
            @Override
            public void onSuccess(CheckClientAccess.ResponseValue response) {
                // The token is read synchronously inside the access callback, so both createOrder
                // branches below can use the same local value.
                String userToken = ((GetUserToken.ResponseValue) useCaseHandler.executeSync(getUserTokenUseCase, new GetUserToken.RequestValues())).getUserToken();
                CheckHasValidOtpModel checkHasValidOtpModel = paymentRepository.getHasValidOtp(values.getSku());
                // A null model and a null order id both mean there is no pending order, so the
                // order is created at once.
                String orderId = checkHasValidOtpModel != null ? checkHasValidOtpModel.getOrderId() : null;
                if (orderId == null) {
                    paymentRepository.createOrder(values.getSku(), values.getDeveloperPayload(), values.getPhoneNumber(), values.getPaymentGateway(), userToken, callBack);
                } else {

                    // The pending order for the same SKU is cancelled before the new one is
                    // created; if cancelling fails, no order is created and the cancel error's
                    // code and message are reported.
                    useCaseHandler.execute(cancelOrderUseCase, new CancelOrder.RequestValues(orderId, values.getSku()), new UseCaseCallback<CancelOrder.ResponseValue, CancelOrder.ResponseError>() {
                        @Override
                        public void onSuccess(CancelOrder.ResponseValue response) {
                            paymentRepository.createOrder(values.getSku(), values.getDeveloperPayload(), values.getPhoneNumber(), values.getPaymentGateway(), userToken, callBack);
                        }

                        @Override
                        public void onError(CancelOrder.ResponseError response) {
                            getUseCaseCallback().onError(new ResponseError(response.getCode(),
                                    response.getMessage()));
                        }
                    });
                }
            }

            @Override
            public void onError(CheckClientAccess.ResponseError response) {
                getUseCaseCallback().onError(new ResponseError(response.getCode(),
                        response.getMessage()));
            }
        });


    }

    @Override
    public ResponseValue executeUseCaseSync(RequestValues requestValues) {
        ResponseValue responseValue = null;
        new Throwable("executeUseCaseSync not implement");
        return responseValue;
    }

    /**
     * Both createOrder calls share this callback. It reports through getUseCaseCallback() at the
     * moment the repository answers. The orderStatus argument is not passed on.
     */
    private PaymentDataSource.CreateIPGOrderCallback callBack = new PaymentDataSource.CreateIPGOrderCallback() {
        @Override
        public void callBack(int orderStatus, String orderId, SkuDetailResponseModel skuDetailResponseModel, CreateOrderMetadataResponseModel createOrderMetadataResponseModel) {
            SonPurchase sonPurchase = null;

            // Purchase detail is built only when the SKU details carry a purchase; error code 0
            // marks it as filled.
            if (skuDetailResponseModel != null && skuDetailResponseModel.getPurchase() != null) {
                sonPurchase = new SonPurchase();
                sonPurchase.setPurchase(String.format(new Purchase(skuDetailResponseModel.getPurchase()).toString()));
                sonPurchase.setSignature(skuDetailResponseModel.getSignature());
                sonPurchase.setErrorCode(0);
            }
            // When the SKU details carry no purchase, the result is still a success, with the
            // order id and a null purchase detail.
            ResponseValue responseValue = new ResponseValue(orderId, sonPurchase);
            getUseCaseCallback().onSuccess(responseValue);
        }

        @Override
        public void onFailure(ErrorModel error) {
            // Repository failures put the error's detail, not a message field, into
            // ResponseError.message.
            getUseCaseCallback().onError(new ResponseError(error.getCode(),
                    error.getDetail()));
        }
    };

    /**
     * The fields are public and mutable; the use case reads them only through the getters.
     */
    public static class RequestValues implements UseCase.RequestValues {
        public String sku;
        public String developerPayload;
        public String phoneNumber;
        public int paymentGateway;

        public RequestValues(String sku, String developerPayload, String phoneNumber, int paymentGateway) {
            this.sku = sku;
            this.developerPayload = developerPayload;
            this.phoneNumber = phoneNumber;
            this.paymentGateway = paymentGateway;
        }

        public String getDeveloperPayload() {
            return developerPayload;
        }

        public int getPaymentGateway() {
            return paymentGateway;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getSku() {
            return sku;
        }
    }

    /**
     * This is a non-static inner class, so each instance holds a reference to the CreateOrder that
     * built it and can only be created from an instance, as the callback does.
     */
    public class ResponseValue implements UseCase.ResponseValue {

        public final SonPurchase purchaseDetail;
        public final String orderId;

        public ResponseValue(String orderId,
                             SonPurchase purchaseDetail) {
            this.purchaseDetail = purchaseDetail;
            this.orderId = orderId;
        }

        public String getOrderId() {
            return orderId;
        }

        public SonPurchase getPurchaseDetail() {
            return purchaseDetail;
        }
    }

    /**
     * Access, cancel and repository failures all use this type, so the code comes from whichever
     * step failed.
     */
    public static class ResponseError implements UseCase.ResponseError {
        public int code;
        public String message;

        public ResponseError(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }


}
