/*
 * Cancels a subscription for a purchase token through the payment repository once the client is
 * confirmed to have access. The client-access check runs through the shared UseCaseHandler, and
 * its success callback fetches the user token synchronously and, if there is one, calls
 * cancelSubscribe. The repository's outcome is passed to this use case's callback as a success or
 * a ResponseError. Every failure along the way is reported as a code and message pair.
 */
package ir.zenvadex.cafebazaar.domain.usecase;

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

    public CancelSubscribe(PaymentRepository paymentRepository,
                           GetUserToken getUserTokenUseCase
            , CheckClientAccess checkClientAccess) {
        // Only the repository goes through PreconditionsHelper.checkNotNull; the token and access
        // use cases are stored as given.
        this.paymentRepository = PreconditionsHelper.checkNotNull(paymentRepository, "paymentRepository cannot be null!");
        this.getUserTokenUseCase = getUserTokenUseCase;
        // Takes the shared instance from UseCaseHandler.getInstance rather than one passed in, so
        // the access check and the token lookup both run through it.
        useCaseHandler = UseCaseHandler.getInstance();
        this.checkClientAccess = checkClientAccess;
    }

    @Override
    public void executeUseCase(CancelSubscribe.RequestValues requestValues) {
        useCaseHandler.execute(checkClientAccess, new CheckClientAccess.RequestValues(), new UseCaseCallback<CheckClientAccess.ResponseValue, CheckClientAccess.ResponseError>() {
            @Override
            public void onSuccess(CheckClientAccess.ResponseValue responseValue) {

                // Runs the token lookup blocking inside the access-check callback, on whichever
                // thread delivers that callback, and casts the result to the token response.
                GetUserToken.ResponseValue response = (GetUserToken.ResponseValue) useCaseHandler.executeSync(getUserTokenUseCase, new GetUserToken.RequestValues());
                String userToken = response.getUserToken();
                // Without a stored token the repository is never called; the error takes its code
                // and detail from ErrorHandler.getUserTokenNotFound.
                if (userToken == null) {
                    getUseCaseCallback().onError(new ResponseError(ErrorHandler.getUserTokenNotFound().getCode(), ErrorHandler.getUserTokenNotFound().getDetail()));
                } else {
                    paymentRepository.cancelSubscribe(userToken, requestValues.getPurchaseToken(), new PaymentDataSource.CancelSubscribeCallback() {
                        @Override
                        public void onFailure(ErrorModel errorModel) {
                            getUseCaseCallback().onError(new ResponseError(errorModel.getCode(), errorModel.getDetail()));
                        }

                        @Override
                        public void callBack(boolean isSuccessfully) {

                            ResponseValue responseValue1 = new ResponseValue();
                            getUseCaseCallback().onSuccess(responseValue1);
                        }
                    });
                }

            }

            @Override
            public void onError(CheckClientAccess.ResponseError responseError) {
                // Passes the access check's code and message through unchanged.
                getUseCaseCallback().onError(new ResponseError(responseError.getCode(), responseError.getMessage()));

            }
        });

    }

    @Override
    public ResponseValue executeUseCaseSync(CancelSubscribe.RequestValues requestValues) {
        Throwable throwable = new Throwable("executeUseCaseSync not implement");

        ResponseValue responseValue = null;

        return responseValue;
    }

    /**
     * Carries the purchase token handed to cancelSubscribe.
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
     * Carries no data; as an inner class, each instance is tied to the CancelSubscribe that made
     * it.
     */
    public class ResponseValue implements UseCase.ResponseValue {

    }

    /**
     * Error result with a numeric code and a message, built from an ErrorModel, from ErrorHandler
     * or from the access-check error.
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
