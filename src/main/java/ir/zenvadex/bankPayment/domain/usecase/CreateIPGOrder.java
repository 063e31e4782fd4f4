/*
 * Picks a bank gateway from the SKU's gateway list, checks client access, fetches the user token
 * and creates the order through the payment repository. When the repository reports an order with
 * a valid OTP for the SKU, that order is cancelled first, and the new order is created only after
 * the cancel succeeds. Results and errors reach the caller through the use-case callback. The
 * repository's answer becomes a ResponseValue that carries the chosen gateway, which is kept in a
 * field shared by executeUseCase and the repository callback.
 */
package ir.zenvadex.bankPayment.domain.usecase;

import ir.zenvadex.Zenvadex;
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
import ir.zenvadex.payment.domain.PaymentVariable;
import ir.zenvadex.payment.domain.model.Purchase;
import ir.zenvadex.payment.domain.model.SKUGateway;
import ir.zenvadex.payment.domain.model.SonPurchase;
import ir.zenvadex.payment.domain.usecase.CancelOrder;
import ir.zenvadex.user.domain.usecase.GetUserToken;

import java.util.List;

/**
 * Creates an order on the SKU's bank gateway (its default enabled one, else its first enabled
 * one): the server answers with the gateway's URL, or the token for the card SDK.
 */
public class CreateIPGOrder extends UseCase<CreateIPGOrder.RequestValues, CreateIPGOrder.ResponseValue, CreateIPGOrder.ResponseError> {

    public final PaymentRepository paymentRepository;
    public UseCaseHandler useCaseHandler;
    public CancelOrder cancelOrderUseCase;
    public CheckClientAccess clientAccessUseCase;
    public GetUserToken getUserTokenUseCase;
    /**
     * Set at the start of each execution and read again when the repository answers, so the
     * response carries the gateway chosen by the latest execution.
     */
    public Zenvadex.GatewayEnum gateway;

    public CreateIPGOrder(PaymentRepository paymentRepository,
                          GetUserToken getUserTokenUseCase,
                          CheckClientAccess clientAccessUseCase,
                          CancelOrder cancelOrderUseCase) {
        this.paymentRepository = PreconditionsHelper.checkNotNull(paymentRepository, "paymentRepository cannot be null!");
        this.getUserTokenUseCase = getUserTokenUseCase;
        // Taken from the shared singleton rather than injected, unlike the use cases passed to the
        // constructor.
        this.useCaseHandler = UseCaseHandler.getInstance();
        this.clientAccessUseCase = clientAccessUseCase;
        this.cancelOrderUseCase = cancelOrderUseCase;
    }

    @Override
    public void executeUseCase(final RequestValues values) {
        // With no usable bank gateway, the request fails with ITEM_UNAVAILABLE before any access
        // check or network call.
        gateway = bankGateway(values.getGateways());
        if (gateway == null) {
            getUseCaseCallback().onError(new ResponseError(PaymentVariable.RESPONSE_RESULT_ITEM_UNAVAILABLE, "No bank gateway for " + values.getSku()));
            return;
        }
        useCaseHandler.execute(clientAccessUseCase, new CheckClientAccess.RequestValues(), new UseCaseCallback<CheckClientAccess.ResponseValue, CheckClientAccess.ResponseError>() {
            @Override
            public void onSuccess(CheckClientAccess.ResponseValue response) {
                // The token is fetched synchronously on whatever thread delivers the access-check
                // success.
                final String userToken = useCaseHandler.executeSync(getUserTokenUseCase, new GetUserToken.RequestValues()).getUserToken();
                CheckHasValidOtpModel checkHasValidOtpModel = paymentRepository.getHasValidOtp(values.getSku());
                // A missing model and a model without an order id both mean there is no pending
                // order, so the order is created directly.
                String orderId = checkHasValidOtpModel != null ? checkHasValidOtpModel.getOrderId() : null;
                if (orderId == null) {
                    paymentRepository.createOrder(values.getSku(), values.getDeveloperPayload(), values.getPhoneNumber(), gateway.getId(), userToken, callBack);
                } else {
                    // The pending order is cancelled first, and creation waits for the cancel to
                    // succeed; a failed cancel is reported with the cancel's own code and message.
                    useCaseHandler.execute(cancelOrderUseCase, new CancelOrder.RequestValues(orderId, values.getSku()), new UseCaseCallback<CancelOrder.ResponseValue, CancelOrder.ResponseError>() {
                        @Override
                        public void onSuccess(CancelOrder.ResponseValue response) {
                            paymentRepository.createOrder(values.getSku(), values.getDeveloperPayload(), values.getPhoneNumber(), gateway.getId(), userToken, callBack);
                        }

                        @Override
                        public void onError(CancelOrder.ResponseError response) {
                            getUseCaseCallback().onError(new ResponseError(response.getCode(), response.getMessage()));
                        }
                    });
                }
            }

            @Override
            public void onError(CheckClientAccess.ResponseError response) {
                getUseCaseCallback().onError(new ResponseError(response.getCode(), response.getMessage()));
            }
        });
    }

    /**
     * Returns the first enabled bank gateway marked default, else the earliest enabled bank
     * gateway, else null. For example, with [A: bank, enabled, not default; B: bank, enabled,
     * default] it returns B, and if B were disabled it would return A.
     */
    static Zenvadex.GatewayEnum bankGateway(List<SKUGateway> gateways) {
        Zenvadex.GatewayEnum first = null;
        for (SKUGateway gateway : gateways) {
            Zenvadex.GatewayEnum id = gateway.getIdentifier();
            // Only these four constants count as bank gateways; every other identifier is skipped.
            boolean bank = id == Zenvadex.GatewayEnum.parsian || id == Zenvadex.GatewayEnum.melat
                    || id == Zenvadex.GatewayEnum.digipay || id == Zenvadex.GatewayEnum.asanPardakht;
            // Only an explicit false excludes a gateway, so a gateway with a null enabled flag
            // counts as enabled.
            if (bank && !Boolean.FALSE.equals(gateway.getEnabled())) {
                if (gateway.isDefault()) {
                    return id;
                }
                // Keeps the earliest match so that, without a default, list order decides.
                first = first == null ? id : first;
            }
        }
        return first;
    }

    @Override
    public ResponseValue executeUseCaseSync(RequestValues requestValues) {
        return null;
    }

    /**
     * Kept as a field so that both creation paths, direct and after a cancel, report through the
     * same handler.
     */
    private final PaymentDataSource.CreateIPGOrderCallback callBack = new PaymentDataSource.CreateIPGOrderCallback() {
        @Override
        public void callBack(int id, String orderId, SkuDetailResponseModel skuDetail, CreateOrderMetadataResponseModel metadata) {
            SonPurchase sonPurchase = null;
            // A purchase detail is built only when the server returns a purchase; otherwise the
            // response's purchaseDetail stays null.
            if (skuDetail != null && skuDetail.getPurchase() != null) {
                sonPurchase = new SonPurchase();
                sonPurchase.setPurchase(new Purchase(skuDetail.getPurchase()).toString());
                sonPurchase.setSignature(skuDetail.getSignature());
                sonPurchase.setErrorCode(0);
            }
            // The gateway attached here comes from the shared field, not from the request.
            getUseCaseCallback().onSuccess(new ResponseValue(id, orderId, sonPurchase, metadata, gateway));
        }

        @Override
        public void onFailure(ErrorModel error) {
            // The error's detail becomes the use-case error's message.
            getUseCaseCallback().onError(new ResponseError(error.getCode(), error.getDetail()));
        }
    };

    public static class RequestValues implements UseCase.RequestValues {
        public final String sku;
        public final PaymentVariable.SKUTypeEnum skuType;
        public final String developerPayload;
        public final String phoneNumber;
        public final List<SKUGateway> gateways;

        public RequestValues(String sku, PaymentVariable.SKUTypeEnum skuType, String developerPayload, String phoneNumber, List<SKUGateway> gateways) {
            this.sku = sku;
            this.skuType = skuType;
            this.developerPayload = developerPayload;
            this.phoneNumber = phoneNumber;
            this.gateways = gateways;
        }

        public String getSku() {
            return sku;
        }

        public String getDeveloperPayload() {
            return developerPayload;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public List<SKUGateway> getGateways() {
            return gateways;
        }
    }

    /**
     * A non-static inner class, so each instance belongs to a CreateIPGOrder.
     */
    public class ResponseValue implements UseCase.ResponseValue {
        public final int id;
        public final String orderId;
        public final SonPurchase purchaseDetail;
        public final CreateOrderMetadataResponseModel metadata;
        public final Zenvadex.GatewayEnum paymentGateway;

        public ResponseValue(int id, String orderId, SonPurchase purchaseDetail, CreateOrderMetadataResponseModel metadata, Zenvadex.GatewayEnum paymentGateway) {
            this.id = id;
            this.orderId = orderId;
            this.purchaseDetail = purchaseDetail;
            this.metadata = metadata;
            this.paymentGateway = paymentGateway;
        }

        public int getId() {
            return id;
        }

        public String getOrderId() {
            return orderId;
        }

        public SonPurchase getPurchaseDetail() {
            return purchaseDetail;
        }

        public CreateOrderMetadataResponseModel getMetadata() {
            return metadata;
        }

        public Zenvadex.GatewayEnum getPaymentGateway() {
            return paymentGateway;
        }
    }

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
