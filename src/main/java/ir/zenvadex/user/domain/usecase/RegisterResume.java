/*
 * Starts a new registration for a phone number and keeps a fresh local OTP record for the new
 * transaction. It runs Register through the shared UseCaseHandler. On success it synchronously
 * removes the stored OTP, then creates one from the transaction id, the current time, the phone
 * number and the request key. Only after both steps does it report the transaction id. Register's
 * errors, including its client access errors, are passed on as code and message.
 */
package ir.zenvadex.user.domain.usecase;

import ir.zenvadex.base.UseCase;
import ir.zenvadex.base.UseCaseHandler;
import ir.zenvadex.helper.PreconditionsHelper;
import ir.zenvadex.helper.TimeHelper;

import app.user.service.data.repository.UserRepository;

public class RegisterResume extends UseCase<RegisterResume.RequestValues, RegisterResume.ResponseValue, RegisterResume.ResponseError> {

    public UseCaseHandler useCaseHandler;

    /**
     * These three collaborators are injected without null checks and are all run through
     * useCaseHandler.
     */
    public Register register;

    public UserCreateValidOtp userCreateValidOtp;

    public UserRemoveValidOtp userRemoveValidOtp;

    /**
     * userRepository is only null-checked and not kept; storage is reached through the two OTP use
     * cases.
     */
    public RegisterResume(UserRepository userRepository, Register register, UserCreateValidOtp userCreateValidOtp, UserRemoveValidOtp userRemoveValidOtp) {
        PreconditionsHelper.checkNotNull(userRepository, "userRepository cannot be null!");
        this.useCaseHandler = UseCaseHandler.getInstance();
        this.register = register;
        this.userCreateValidOtp = userCreateValidOtp;
        this.userRemoveValidOtp = userRemoveValidOtp;
    }

    @Override
    public RegisterResume.ResponseValue executeUseCaseSync(final RegisterResume.RequestValues requestValues) {
        Throwable throwable = new Throwable("executeUseCaseSync not implement");
        return null;
    }

    @Override
    public void executeUseCase(final RegisterResume.RequestValues requestValues) {
        // Register is run with a null hash; its executeUseCase performs the client access check
        // before the remote call, so access failures also arrive in onError here.
        useCaseHandler.execute(register, new Register.RequestValues(requestValues.getPhoneNumber(), null), new UseCase.UseCaseCallback<Register.ResponseValue, Register.ResponseError>() {
            @Override
            public void onSuccess(Register.ResponseValue response) {
                // Replace any stored OTP with one for the new transaction
                useCaseHandler.executeSync(userRemoveValidOtp , new UserRemoveValidOtp.RequestValues());
                // The new OTP record takes the transaction id from registration, a null OTP code,
                // the current timestamp as its creation time, and the phone number and key from
                // this request.
                useCaseHandler.executeSync(userCreateValidOtp, new UserCreateValidOtp.RequestValues(response.getTransactionId() , null , TimeHelper.getCurrentTimeStamp(), requestValues.getPhoneNumber(), requestValues.getKey()));
                // Both OTP steps have finished synchronously by now, so the caller sees the
                // transaction id only after the record is stored.
                ResponseValue resendCodeResponseValue = new ResponseValue(response.getTransactionId());
                getUseCaseCallback().onSuccess(resendCodeResponseValue);
            }

            @Override
            public void onError(Register.ResponseError errorResponse) {
                // Register's code and message are copied unchanged into this use case's error.
                getUseCaseCallback().onError(new ResponseError(errorResponse.getCode() , errorResponse.getMessage()));
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues {

        public String phoneNumber;

        /**
         * Only stored in the new OTP record; the registration request does not use it.
         */
        public String key;

        public RequestValues(String phoneNumber, String key) {
            this.phoneNumber = phoneNumber;
            this.key = key;
        }

        public String getKey() {
            return key;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }
    }

    public static class ResponseValue implements UseCase.ResponseValue {

        public final String transactionId;

        public ResponseValue(String transactionId) {
            this.transactionId = PreconditionsHelper.checkNotNull(transactionId, "transactionId cannot be null!");
        }

        public String getTransactionId() {
            return transactionId;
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
