/*
 * Cancels a subscription, identified by its purchase token, for the current user. The flow is
 * gated on a client-access check that runs asynchronously through the UseCaseHandler. In the
 * check's success branch, the user token is read synchronously and, when present, is sent with the
 * purchase token to the repository. A missing token ends the flow with the error given by
 * ErrorHandler.getUserTokenNotFound(). Repository and access failures are mapped to ResponseError
 * with their original code and text.
 */
package ir.zenvadex.payment.domain.usecase;


import ir.zenvadex.base.UseCase;
import ir.zenvadex.base.UseCaseHandler;
import ir.zenvadex.base.baseprovider.model.ErrorModel;
import ir.zenvadex.base.baseprovider.remote.ErrorHandler;
import ir.zenvadex.helper.PreconditionsHelper;
import ir.zenvadex.module.client.domain.usecase.CheckClientAccess;
import ir.zenvadex.payment.data.source.PaymentDataSource;
import ir.zenvadex.payment.data.source.PaymentRepository;
import ir.zenvadex.user.domain.usecase.GetUserToken;

public class CancelSubscribe extends UseCase<CancelSubscribe.RequestValues, CancelSubscribe.ResponseValue, CancelSubscribe.ResponseError> {

    public final PaymentRepository paymentRepository;
    public final GetUserToken getUserTokenUseCase;
    public final UseCaseHandler useCaseHandler;
    public final CheckClientAccess checkClientAccess;

    public CancelSubscribe(PaymentRepository paymentRepository, GetUserToken getUserTokenUseCase, CheckClientAccess checkClientAccess) {
        this.paymentRepository = PreconditionsHelper.checkNotNull(paymentRepository, "paymentRepository cannot be null!");
        this.getUserTokenUseCase = getUserTokenUseCase;
        // The handler is taken from UseCaseHandler.getInstance(); it is not a constructor
        // argument.
        useCaseHandler = UseCaseHandler.getInstance();
        this.checkClientAccess = checkClientAccess;
    }

    @Override
    public void executeUseCase(final RequestValues requestValues) {
        useCaseHandler.execute(checkClientAccess, new CheckClientAccess.RequestValues(), new UseCaseCallback<CheckClientAccess.ResponseValue, CheckClientAccess.ResponseError>() {
            @Override
            public void onSuccess(CheckClientAccess.ResponseValue response) {
                // The token is read synchronously inside the callback. A null result means no
                // token is stored, and then the repository is not called.
                String userToken = useCaseHandler.executeSync(getUserTokenUseCase, new GetUserToken.RequestValues()).getUserToken();

                if (userToken == null) {
                    // Both the code and the detail come from ErrorHandler.getUserTokenNotFound(),
                    // so this error matches the one the token layer defines.
                    getUseCaseCallback().onError(new ResponseError(ErrorHandler.getUserTokenNotFound().getCode(), ErrorHandler.getUserTokenNotFound().getDetail()));
                } else {

                    // The repository takes the user token first and the purchase token second;
                    // keep this order if either signature changes.
                    paymentRepository.cancelSubscribe(userToken, requestValues.getPurchaseToken(), new PaymentDataSource.CancelSubscribeCallback() {
                        @Override
                        public void callBack(boolean isSuccess) {
                            ResponseValue responseValue = new ResponseValue();
                            getUseCaseCallback().onSuccess(responseValue);
                        }

                        @Override
                        public void onFailure(ErrorModel errorModel) {
                            // A repository failure is passed on with the ErrorModel's code and
                            // detail.
                            getUseCaseCallback().onError(new ResponseError(errorModel.getCode(), errorModel.getDetail()));
                        }
                    });
                }


            }

            @Override
            public void onError(CheckClientAccess.ResponseError response) {
                // An access-check error keeps its code and message, so callers see one
                // ResponseError type.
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
     * Carries only the purchase token of the subscription to cancel; the user is identified by the
     * stored token.
     */
    public static class RequestValues implements UseCase.RequestValues {

        public final String purchaseToken;

        public RequestValues(String purchaseToken) {
            this.purchaseToken = purchaseToken;
        }

        public String getPurchaseToken() {
            return purchaseToken;
        }
    }

    /**
     * Success carries no data; reaching onSuccess is the result.
     */
    public class ResponseValue implements UseCase.ResponseValue {
    }

    /**
     * Holds the error code and message forwarded from the token, repository or access-check
     * failure.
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
