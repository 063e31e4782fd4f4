/*
 * Asks the payment repository to send an order factor for a purchase token on behalf of the
 * signed-in user. executeUseCase first gets the user token synchronously through the shared
 * UseCaseHandler. If there is no token, it reports a token-not-found error. Otherwise it hands the
 * token to the repository, whose callback turns success into an empty ResponseValue and failure
 * into a ResponseError. Every result reaches the caller only through getUseCaseCallback, so that
 * callback must be set before the use case runs.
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

public class FactorEmail extends UseCase<FactorEmail.RequestValues, FactorEmail.ResponseValue, FactorEmail.ResponseError> {

    public final PaymentRepository paymentRepository;
    public UseCaseHandler useCaseHandler;
    public GetUserToken getUserTokenUseCase;

    public FactorEmail(PaymentRepository paymentRepository,
                       GetUserToken getUserTokenUseCase,
                       CheckClientAccess checkClientAccess) {
        // The repository is required and a null one is rejected here; the token use case is stored
        // without a check.
        this.paymentRepository = PreconditionsHelper.checkNotNull(paymentRepository, "paymentRepository cannot be null!");
        this.getUserTokenUseCase = getUserTokenUseCase;
        // The handler is the process-wide singleton, not an injected instance.
        useCaseHandler = UseCaseHandler.getInstance();
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {

        // The token lookup runs on the calling thread and finishes before any repository call, so
        // sendOrderFactor is never given a null token.
        String userToken = useCaseHandler.executeSync(getUserTokenUseCase, new GetUserToken.RequestValues()).getUserToken();
        if (userToken == null) {
            getUseCaseCallback().onError(new FactorEmail.ResponseError(ErrorHandler.getUserTokenNotFound().getCode(),
                    ErrorHandler.getUserTokenNotFound().getDetail()));
        } else {
            // The result comes back only through this callback, so executeUseCase returns before
            // success or failure is known.
            paymentRepository.sendOrderFactor(requestValues.getPurchaseToken(), userToken, new PaymentDataSource.SendOrderFactorCallback() {
                @Override
                public void callBack() {
                    // Success carries no data. ResponseValue is an inner class, so it needs the
                    // enclosing FactorEmail instance, which this anonymous callback supplies.
                    FactorEmail.ResponseValue responseValue = new FactorEmail.ResponseValue();
                    getUseCaseCallback().onSuccess(responseValue);
                }

                @Override
                public void onFailure(ErrorModel error) {
                    // The code and detail from the repository's ErrorModel are passed on
                    // unchanged.
                    getUseCaseCallback().onError(new FactorEmail.ResponseError(error.getCode(), error.getDetail()));
                }
            });
        }
    }

    @Override
    public FactorEmail.ResponseValue executeUseCaseSync(RequestValues requestValues) {

        Throwable throwable = new Throwable("executeUseCaseSync not implement");
        return null;
    }

    public static class RequestValues implements UseCase.RequestValues {

        public final String purchaseToken;

        public RequestValues(String purchaseToken) {
            // A null purchase token fails here, at construction, rather than later in the
            // repository call.
            this.purchaseToken = PreconditionsHelper.checkNotNull(purchaseToken, "purchase token cannot be null!");
        }

        public String getPurchaseToken() {
            return purchaseToken;
        }
    }

    public class ResponseValue implements UseCase.ResponseValue {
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
