/*
 * Consumes a purchase token for the current user as a blocking call and reports the outcome as a
 * SonSuccess error code and detail, not through callbacks. executeUseCaseSync runs three checks in
 * order: client access, then presence of a user token, then the repository's consumePurchase
 * result. The first check that fails fills sonSuccess with the matching ErrorHandler mapping and
 * returns early. If all pass, the code and detail from ErrorHandler.mapSuccess() are used. Every
 * path returns responseValue, so callers must read the SonSuccess fields to tell success from
 * failure.
 */
package ir.zenvadex.payment.domain.usecase;


import ir.zenvadex.base.UseCase;
import ir.zenvadex.base.UseCaseHandler;
import ir.zenvadex.base.baseprovider.remote.SyncResult;
import ir.zenvadex.helper.PreconditionsHelper;
import ir.zenvadex.module.client.domain.usecase.CheckClientAccess;
import ir.zenvadex.payment.data.source.PaymentRepository;
import ir.zenvadex.user.domain.ErrorHandler;
import ir.zenvadex.user.domain.model.SonSuccess;
import ir.zenvadex.user.domain.usecase.GetUserToken;

public class ConsumePurchase extends UseCase<ConsumePurchase.RequestValues, ConsumePurchase.ResponseValue, ConsumePurchase.ResponseError> {

    public final PaymentRepository paymentRepository;
    public GetUserToken getUserTokenUseCase;
    public UseCaseHandler useCaseHandler;
    public CheckClientAccess checkClientAccess;

    public ConsumePurchase(PaymentRepository paymentRepository, GetUserToken getUserTokenUseCase, CheckClientAccess checkClientAccess) {
        this.paymentRepository = PreconditionsHelper.checkNotNull(paymentRepository, "paymentRepository cannot be null!");
        this.getUserTokenUseCase = getUserTokenUseCase;
        useCaseHandler = UseCaseHandler.getInstance();
        this.checkClientAccess = checkClientAccess;
    }

    @Override
    public void executeUseCase(final RequestValues requestValues) {
        new Throwable("executeUseCase not implement");
    }

    @Override
    public ResponseValue executeUseCaseSync(RequestValues requestValues) {

        // A single SonSuccess is created and wrapped before any check. Each branch writes its code
        // and detail into this object and returns the same responseValue.
        SonSuccess sonSuccess = new SonSuccess();
        ResponseValue responseValue = new ResponseValue(sonSuccess);

        // Access is checked synchronously. Any non-null error stops the flow with the generic
        // client-access mapping, whatever the specific error was.
        if (useCaseHandler.executeSync(checkClientAccess, new CheckClientAccess.RequestValues()).getError() != null) {
            SonSuccess mapper = ErrorHandler.mapErrorClientAccess();
            sonSuccess.setErrorCode(mapper.getErrorCode());
            sonSuccess.setErrorDetail(mapper.getErrorDetail());

            return responseValue;
        }

        // This line is reached only after access passes. A null token ends the flow with
        // mapErrorToken, and the repository is not called.
        String userToken = useCaseHandler.executeSync(getUserTokenUseCase, new GetUserToken.RequestValues()).getUserToken();

        if (userToken == null) {
            SonSuccess mapper = ErrorHandler.mapErrorToken();
            sonSuccess.setErrorCode(mapper.getErrorCode());
            sonSuccess.setErrorDetail(mapper.getErrorDetail());
            return responseValue;
        }

        // The consume call is synchronous, and only the error part of its SyncResult decides the
        // branch below.
        SyncResult<Boolean> consumePurchaseSyncResult = paymentRepository.consumePurchase(userToken, requestValues.getPurchaseToken());

        if (consumePurchaseSyncResult.getError() != null) {
            // ErrorHandler.mapError turns the repository's error into the SonSuccess code and
            // detail.
            SonSuccess mapper = ErrorHandler.mapError(consumePurchaseSyncResult.getError());
            sonSuccess.setErrorCode(mapper.getErrorCode());
            sonSuccess.setErrorDetail(mapper.getErrorDetail());
            return responseValue;
        }

        // Success is also expressed as a code and detail, taken from mapSuccess(), so callers
        // compare codes rather than check for an exception.
        SonSuccess mapper = ErrorHandler.mapSuccess();
        sonSuccess.setErrorCode(mapper.getErrorCode());
        sonSuccess.setErrorDetail(mapper.getErrorDetail());

        return responseValue;
    }

    /**
     * Input for the consume; purchaseToken is the value passed to consumePurchase.
     */
    public static class RequestValues implements UseCase.RequestValues {

        public String packageName;
        public String purchaseToken;

        public RequestValues(String packageName, String purchaseToken) {
            this.packageName = packageName;
            this.purchaseToken = purchaseToken;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getPurchaseToken() {
            return purchaseToken;
        }
    }

    /**
     * Wraps the SonSuccess that carries the outcome; both success and failure come back through
     * this type.
     */
    public class ResponseValue implements UseCase.ResponseValue {
        public final SonSuccess sonSuccess;

        public ResponseValue(SonSuccess sonSuccess) {
            this.sonSuccess = PreconditionsHelper.checkNotNull(sonSuccess, "SonSuccess cannot be null!");
        }

        public SonSuccess getSonSuccess() {
            return sonSuccess;
        }
    }

    /**
     * Error type required by the UseCase signature; the synchronous path above reports failures
     * through SonSuccess.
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
