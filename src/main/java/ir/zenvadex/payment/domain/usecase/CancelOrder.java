/*
 * Cancels an order for the current user in three ordered steps. First a client-access check runs
 * through the UseCaseHandler, then the user token is read synchronously, and only then is the
 * repository asked to cancel the order. On a successful cancel, the one-time-password entry kept
 * for the request's sku is removed before success is reported. A failure from either the access
 * check or the repository becomes a ResponseError that carries the source's code and message.
 */
package ir.zenvadex.payment.domain.usecase;


import ir.zenvadex.base.UseCase;
import ir.zenvadex.base.UseCaseHandler;
import ir.zenvadex.base.baseprovider.model.ErrorModel;
import ir.zenvadex.helper.PreconditionsHelper;
import ir.zenvadex.module.client.domain.usecase.CheckClientAccess;
import ir.zenvadex.payment.data.source.PaymentDataSource;
import ir.zenvadex.payment.data.source.PaymentRepository;
import ir.zenvadex.user.domain.usecase.GetUserToken;

public class CancelOrder extends UseCase<CancelOrder.RequestValues, CancelOrder.ResponseValue, CancelOrder.ResponseError> {

    public final PaymentRepository paymentRepository;
    public final RemoveValidOtp removeValidOtp;
    public GetUserToken getUserTokenUseCase;
    public UseCaseHandler useCaseHandler;
    public CheckClientAccess checkClientAccess;

    public CancelOrder(PaymentRepository paymentRepository, GetUserToken getUserTokenUseCase, CheckClientAccess checkClientAccess, RemoveValidOtp removeValidOtp) {
        this.paymentRepository = PreconditionsHelper.checkNotNull(paymentRepository, "paymentRepository cannot be null!");
        this.getUserTokenUseCase = getUserTokenUseCase;
        // The handler comes from UseCaseHandler.getInstance() and is not passed in through the
        // constructor, so tests cannot swap it through this signature.
        useCaseHandler = UseCaseHandler.getInstance();
        this.checkClientAccess = checkClientAccess;
        this.removeValidOtp = removeValidOtp;
    }

    @Override
    public void executeUseCase(final RequestValues requestValues) {
        // Every later step sits inside onSuccess, so the repository is never reached unless the
        // access check passes.
        useCaseHandler.execute(checkClientAccess, new CheckClientAccess.RequestValues(), new UseCaseCallback<CheckClientAccess.ResponseValue, CheckClientAccess.ResponseError>() {
            @Override
            public void onSuccess(CheckClientAccess.ResponseValue response) {
                // The token lookup blocks inside the access-check callback, so the token is
                // already read when the cancel request below is built.
                String userToken = useCaseHandler.executeSync(getUserTokenUseCase, new GetUserToken.RequestValues()).getUserToken();

                paymentRepository.cancelOrder(requestValues.getOrderIdentifier(), userToken, new PaymentDataSource.CancelOrderCallback() {
                    @Override
                    public void callBack() {
                        ResponseValue responseValue = new ResponseValue();
                        // OTP removal runs synchronously and before onSuccess, so the sku's entry
                        // is already cleared when the caller is told the cancel succeeded.
                        useCaseHandler.executeSync(removeValidOtp, new RemoveValidOtp.RequestValues(requestValues.getSku()));
                        getUseCaseCallback().onSuccess(responseValue);
                    }

                    @Override
                    public void onFailure(ErrorModel errorModel) {
                        // A repository failure keeps its ErrorModel code and uses the detail text
                        // as the message.
                        getUseCaseCallback().onError(new ResponseError(errorModel.getCode(), errorModel.getDetail()));
                    }
                });

            }

            @Override
            public void onError(CheckClientAccess.ResponseError response) {
                // An access-check error is passed on with the same code and message, so callers
                // handle a single ResponseError type for both failure points.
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
     * Input for a cancel: the order identifier is sent to the repository, and the sku only selects
     * which stored OTP to clear after success.
     */
    public static class RequestValues implements UseCase.RequestValues {

        public final String orderIdentifier;
        public final String sku;

        public RequestValues(String orderIdentifier, String sku) {
            this.orderIdentifier = orderIdentifier;
            this.sku = sku;
        }

        public String getOrderIdentifier() {
            return orderIdentifier;
        }

        public String getSku() {
            return sku;
        }
    }

    /**
     * Success carries no data; its arrival through onSuccess is the result.
     */
    public class ResponseValue implements UseCase.ResponseValue {
    }

    /**
     * Holds the numeric error code and message that are passed on from either failure source.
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
