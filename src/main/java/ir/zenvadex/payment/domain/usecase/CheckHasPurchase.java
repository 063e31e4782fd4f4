/*
 * Asks the payment repository whether a purchase of a sku exists for a phone number on a payment
 * gateway, and whether that purchase has an owner. A client-access check runs first through the
 * UseCaseHandler, and only its success branch calls the repository. The two booleans from the
 * repository callback are wrapped unchanged into a ResponseValue. Unlike the cancel and confirm
 * flows, no user token is read here; the request's phone number identifies the buyer. A failure
 * from either step becomes a ResponseError with the source's code and message.
 */
package ir.zenvadex.payment.domain.usecase;

import ir.zenvadex.base.UseCase;
import ir.zenvadex.base.UseCaseHandler;
import ir.zenvadex.base.baseprovider.model.ErrorModel;
import ir.zenvadex.helper.PreconditionsHelper;
import ir.zenvadex.module.client.domain.usecase.CheckClientAccess;
import ir.zenvadex.payment.data.source.PaymentDataSource;
import ir.zenvadex.payment.data.source.PaymentRepository;

public class CheckHasPurchase extends UseCase<CheckHasPurchase.RequestValues, CheckHasPurchase.ResponseValue, CheckHasPurchase.ResponseError> {

    public final PaymentRepository paymentRepository;
    public final UseCaseHandler useCaseHandler;
    public final CheckClientAccess checkClientAccess;

    public CheckHasPurchase(PaymentRepository paymentRepository, CheckClientAccess checkClientAccess) {
        this.paymentRepository = PreconditionsHelper.checkNotNull(paymentRepository, "paymentRepository cannot be null!");
        // The shared handler comes from UseCaseHandler.getInstance() and runs the access check
        // below.
        this.useCaseHandler = UseCaseHandler.getInstance();
        this.checkClientAccess = checkClientAccess;
    }

    @Override
    public void executeUseCase(final RequestValues requestValues) {
        useCaseHandler.execute(checkClientAccess, new CheckClientAccess.RequestValues(), new UseCaseCallback<CheckClientAccess.ResponseValue, CheckClientAccess.ResponseError>() {
            @Override
            public void onSuccess(CheckClientAccess.ResponseValue response) {

                // The repository takes the gateway, then the phone number, then the sku, which is
                // the reverse of the RequestValues constructor order (sku, phone, gateway). Mixing
                // up the two Strings would not be caught by the compiler.
                paymentRepository.checkHasPurchase(requestValues.getPaymentGateway(), requestValues.getPhoneNumber(), requestValues.getSku(), new PaymentDataSource.CheckHasPurchaseCallback() {
                    @Override
                    public void callBack(boolean hasPurchase, boolean hasOwner) {
                        // Positional mapping: hasPurchase becomes purchaseExists and hasOwner
                        // becomes purchaseOwner.
                        ResponseValue responseValue = new ResponseValue(hasPurchase, hasOwner);
                        getUseCaseCallback().onSuccess(responseValue);
                    }

                    @Override
                    public void onFailure(ErrorModel errorModel) {
                        // A repository failure is forwarded with the ErrorModel's code and detail.
                        getUseCaseCallback().onError(new ResponseError(errorModel.getCode(), errorModel.getDetail()));
                    }
                });

            }

            @Override
            public void onError(CheckClientAccess.ResponseError response) {
                // An access-check error keeps its code and message, so callers handle one error
                // type.
                getUseCaseCallback().onError(new ResponseError(response.getCode(), response.getMessage()));
            }
        });

    }

    @Override
    public ResponseValue executeUseCaseSync(RequestValues requestValues) {
        new Throwable("executeUseCaseSync not implement");
        return null;
    }

    /**
     * Result of the check: purchaseExists says whether a purchase was found, and purchaseOwner
     * carries the repository's hasOwner flag.
     */
    public class ResponseValue implements UseCase.ResponseValue {

        public final boolean purchaseExists;
        public final boolean purchaseOwner;

        public ResponseValue(boolean purchaseExists, boolean purchaseOwner) {
            this.purchaseExists = purchaseExists;
            this.purchaseOwner = purchaseOwner;
        }

        public boolean isPurchaseExists() {
            return purchaseExists;
        }

        public boolean isPurchaseOwner() {
            return purchaseOwner;
        }
    }

    /**
     * Input for the lookup. paymentGateway is a boxed Integer, so it can be null, and it is
     * forwarded to the repository as it is.
     */
    public static class RequestValues implements UseCase.RequestValues {

        public final String sku;
        public final String phoneNumber;
        public final Integer paymentGateway;

        public RequestValues(String sku, String phoneNumber, Integer paymentGateway) {
            this.sku = sku;
            this.phoneNumber = phoneNumber;
            this.paymentGateway = paymentGateway;
        }

        public Integer getPaymentGateway() {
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
     * Holds the error code and message forwarded from the repository or the access check.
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
