/*
 * Stores one OTP record locally: the request fields are copied onto a new
 * UserCheckHasValidOtpModel, which the local data source keeps through setHasValidOtp. The work
 * happens only in executeUseCaseSync, so callers run it through a handler's executeSync, as
 * RegisterResume does right after removing the previous record. The phone number is written to the
 * debug log after the store. No fields are validated, and no error path is produced.
 */
package ir.zenvadex.user.domain.usecase;

import ir.zenvadex.base.UseCase;
import ir.zenvadex.helper.DebugHelper;
import ir.zenvadex.helper.PreconditionsHelper;
import ir.zenvadex.user.data.model.UserCheckHasValidOtpModel;

import app.user.service.data.repository.UserRepository;

public class UserCreateValidOtp extends UseCase<UserCreateValidOtp.RequestValues, UserCreateValidOtp.ResponseValue, UserCreateValidOtp.ResponseError> {

    public final UserRepository userRepository;

    public UserCreateValidOtp(UserRepository userRepository) {
        this.userRepository = PreconditionsHelper.checkNotNull(userRepository, "userRepository cannot be null!");
    }

    /**
     * Each request field is copied as given, so a null OTP code, phone number or key is stored as
     * null. RegisterResume, for one, passes a null OTP code. The empty ResponseValue is returned
     * once the model has been handed to the local data source.
     */
    @Override
    public UserCreateValidOtp.ResponseValue executeUseCaseSync(final UserCreateValidOtp.RequestValues requestValues) {

        UserCheckHasValidOtpModel userCheckHasValidOtpModel = new UserCheckHasValidOtpModel();
        userCheckHasValidOtpModel.setTransactionId(requestValues.getTransactionId());
        // The request's createAt becomes the model's createdAt; RegisterResume fills it from
        // TimeHelper.getCurrentTimeStamp().
        userCheckHasValidOtpModel.setCreatedAt(requestValues.getCreateAt());
        userCheckHasValidOtpModel.setPhoneNumber(requestValues.getPhoneNumber());
        userCheckHasValidOtpModel.setOtpCode(requestValues.getOtpCode());
        userCheckHasValidOtpModel.setKey(requestValues.getKey());

        userRepository.localDataSource.setHasValidOtp(userCheckHasValidOtpModel);

        // Logs the phone number under the tag "UserCreateValidOtp" after the record has been
        // handed to the local data source.
        DebugHelper.d("UserCreateValidOtp", requestValues.getPhoneNumber());

        return new ResponseValue();
    }

    @Override
    public void executeUseCase(final UserCreateValidOtp.RequestValues requestValues) {

        Throwable throwable = new Throwable("executeUseCase not implement");

    }

    /**
     * Non-static inner class with no fields; it only signals that the record was handed over.
     */
    public class ResponseValue implements UseCase.ResponseValue {

        public ResponseValue() {
        }

    }

    public static class RequestValues implements UseCase.RequestValues {

        public String transactionId;

        public String otpCode;

        /**
         * Stored as given; its unit is whatever the caller supplies, such as the value from
         * TimeHelper.getCurrentTimeStamp() in RegisterResume.
         */
        public long createAt;

        public String phoneNumber;

        public String key;

        public RequestValues(String transactionId, String otpCode, long createAt, String phoneNumber, String key) {
            this.transactionId = transactionId;
            this.otpCode = otpCode;
            this.createAt = createAt;
            this.phoneNumber = phoneNumber;
            this.key = key;
        }

        public long getCreateAt() {
            return createAt;
        }

        public String getKey() {
            return key;
        }

        public String getOtpCode() {
            return otpCode;
        }

        public String getPhoneNumber() {
            return phoneNumber;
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
