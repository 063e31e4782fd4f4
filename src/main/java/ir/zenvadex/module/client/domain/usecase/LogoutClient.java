/*
 * Logs the client out by clearing stored login data through the repository's local source, done
 * synchronously. executeUseCase has an empty body, so only executeUseCaseSync has an effect. Its
 * result is a ResponseValue with a success flag and an optional ResponseError, and this class
 * builds it only with true and null.
 */
package ir.zenvadex.module.client.domain.usecase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.zenvadex.base.UseCase;
import ir.zenvadex.helper.PreconditionsHelper;

import client.data.ClientRepository;

public class LogoutClient extends UseCase<LogoutClient.RequestValues, LogoutClient.ResponseValue, LogoutClient.ResponseError> {

    private static final String TAG = LogoutClient.class.getSimpleName();
    private final ClientRepository mClientRepository;

    public LogoutClient(@NonNull ClientRepository clientRepository) {
        this.mClientRepository = PreconditionsHelper.checkNotNull(clientRepository, "clientRepository cannot be null!");
    }

    /**
     * Empty body: the asynchronous path clears nothing and invokes no callback from this class.
     */
    @Override
    public void executeUseCase(LogoutClient.RequestValues requestValues) {

    }


    /**
     * execute sync in method thread
     *
     * @param values RequestValues
     * @return ResponseValue
     */
    @Override
    public LogoutClient.ResponseValue executeUseCaseSync(@NonNull LogoutClient.RequestValues values) {
        // Success is reported whenever clearLogin returns; any exception from it propagates to the
        // caller.
        mClientRepository.local.clearLogin();
        return new LogoutClient.ResponseValue(true, null);
    }


    public static class RequestValues implements UseCase.RequestValues {
        public RequestValues() {

        }
    }

    public static class ResponseValue implements UseCase.ResponseValue {
        @NonNull
        private final Boolean mSuccess;
        @Nullable
        private final LogoutClient.ResponseError mError;

        /**
         * A null success flag is rejected through checkNotNull, while the error may be null.
         */
        public ResponseValue(@NonNull Boolean mSuccess, @Nullable LogoutClient.ResponseError error) {
            this.mSuccess = PreconditionsHelper.checkNotNull(mSuccess, "success cannot be null!");
            this.mError = error;
        }

        @Nullable
        public LogoutClient.ResponseError getError() {
            return mError;
        }

        @NonNull
        public Boolean isSuccess() {
            return mSuccess;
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
