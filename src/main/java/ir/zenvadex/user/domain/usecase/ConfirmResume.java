/*
 * Wraps Confirm to keep the local one-time-code state in step with the server's answer. It runs
 * Confirm asynchronously, then runs UserInValidOtp or UserRemoveValidOtp synchronously before
 * passing the result on unchanged in its own ResponseValue or ResponseError.
 */
package ir.zenvadex.user.domain.usecase;

import ir.zenvadex.base.UseCase;
import ir.zenvadex.base.UseCaseHandler;
import ir.zenvadex.helper.PreconditionsHelper;

import app.user.service.data.repository.UserRepository;

public class ConfirmResume extends UseCase<ConfirmResume.RequestValues, ConfirmResume.ResponseValue, ConfirmResume.ResponseError> {

    public UseCaseHandler useCaseHandler;
    public Confirm confirm;

    public UserRemoveValidOtp removeValidOtp;
    public UserInValidOtp inValidOtp;

    /**
     * userRepository is only null-checked and not kept; the work is done by the three use cases
     * passed in, which are stored without checks.
     */
    public ConfirmResume(UserRepository userRepository,
                         Confirm confirm,
                         UserRemoveValidOtp removeValidOtp,
                         UserInValidOtp inValidOtp) {
        PreconditionsHelper.checkNotNull(userRepository, "userRepository cannot be null!");
        useCaseHandler = UseCaseHandler.getInstance();
        this.confirm = confirm;
        this.removeValidOtp = removeValidOtp;
        this.inValidOtp = inValidOtp;
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {

        // The request fields are copied one to one into Confirm.RequestValues, so Confirm's access
        // check and token saving happen inside this call.
        useCaseHandler.execute(confirm, new Confirm.RequestValues(requestValues.transactionId, requestValues.getCode(), requestValues.getNumber()), new UseCaseCallback<Confirm.ResponseValue, Confirm.ResponseError>() {
            @Override
            public void onError(Confirm.ResponseError response) {
                // 3011: the entered OTP was rejected
                if (response.getCode() == 3011) {
                    // Runs synchronously so the rejected code is recorded before the caller hears
                    // about the error; every other error code skips this step and is only
                    // forwarded.
                    useCaseHandler.executeSync(inValidOtp, new UserInValidOtp.RequestValues());
                }
                getUseCaseCallback().onError(new ResponseError(response.getCode(), response.getMessage()));
            }


            @Override
            public void onSuccess(Confirm.ResponseValue response) {
                // A confirmed code first removes the stored valid-OTP state, then the raw token
                // from Confirm is passed on; Confirm has already saved the "Bearer " form.
                useCaseHandler.executeSync(removeValidOtp, new UserRemoveValidOtp.RequestValues());
                ResponseValue responseValue = new ResponseValue(response.getToken());
                getUseCaseCallback().onSuccess(responseValue);
            }


        });


    }

    @Override
    public ResponseValue executeUseCaseSync(RequestValues requestValue) {
        final Throwable error = new Throwable("executeUseCaseSync not implement");

        return null;
    }

    /**
     * Same three fields as Confirm.RequestValues; transactionId is read directly, the others
     * through getters.
     */
    public static class RequestValues implements UseCase.RequestValues {

        public String transactionId;
        public String code;
        public String number;


        public RequestValues(String transactionId, String code, String number) {
            this.number = number;
            this.transactionId = transactionId;
            this.code = code;
        }


        public String getCode() {
            return code;
        }


        public String getNumber() {
            return number;
        }


        public String getTransactionId() {
            return transactionId;
        }

    }

    /**
     * Holds the same raw token Confirm delivered, without the "Bearer " prefix.
     */
    public static class ResponseValue implements UseCase.ResponseValue {

        public final String token;

        public ResponseValue(String token) {
            this.token = PreconditionsHelper.checkNotNull(token, "refresh Token cannot be null!");
        }


        public String getToken() {
            return token;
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
