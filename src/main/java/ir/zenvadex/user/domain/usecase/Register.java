/*
 * Starts registration of a phone number on the remote user data source and returns the transaction
 * id the source issues. executeUseCase first runs CheckClientAccess through the shared
 * UseCaseHandler. Only when access is granted does it call execute, which makes the remote call.
 * Access errors and remote errors are both turned into this class's ResponseError with code and
 * message. Results and errors reach the caller only through the use case callback.
 */
package ir.zenvadex.user.domain.usecase;

import ir.zenvadex.base.UseCase;
import ir.zenvadex.base.UseCaseHandler;
import ir.zenvadex.base.baseprovider.model.ErrorModel;
import ir.zenvadex.helper.PreconditionsHelper;
import ir.zenvadex.module.client.domain.usecase.CheckClientAccess;
import ir.zenvadex.user.data.source.UserDataSource;

import app.user.service.data.repository.UserRepository;

public class Register extends UseCase<Register.RequestValues , Register.ResponseValue, Register.ResponseError> {

    public UseCaseHandler useCaseHandler;

    /**
     * Not null-checked in the constructor; executeUseCase hands it to the handler on every run.
     */
    public CheckClientAccess checkClientAccess;

    public final UserRepository userRepository;

    public Register(UserRepository userRepository, CheckClientAccess checkClientAccess) {
        this.userRepository = PreconditionsHelper.checkNotNull(userRepository, "userRepository cannot be null!");
        this.useCaseHandler = UseCaseHandler.getInstance();
        this.checkClientAccess = checkClientAccess;
    }

    @Override
    public ResponseValue executeUseCaseSync(final RequestValues requestValues) {
        Throwable throwable = new Throwable("executeUseCaseSync not implement");
        return null;
    }

    /**
     * Makes the remote register call directly. It is public, so calling it skips the client access
     * check that executeUseCase runs first. The phone number must be non-null. The hash is passed
     * on as given and may be null, as RegisterResume sends it.
     */
    public void execute(final RequestValues requestValues){
        PreconditionsHelper.checkNotNull(requestValues.getPhoneNumber());
        userRepository.remoteDataSource.register(requestValues.getPhoneNumber(), requestValues.getHash(), new UserDataSource.RegisterCallback() {
            @Override
            public void callBack(String transactionId) {
                // The ResponseValue constructor runs checkNotNull on the transaction id before
                // onSuccess is called.
                ResponseValue response = new ResponseValue(transactionId);
                getUseCaseCallback().onSuccess(response);
            }

            @Override
            public void onFailure(ErrorModel errorModel) {
                // The data source's error code and detail become the code and message of this use
                // case's error.
                getUseCaseCallback().onError(new ResponseError(errorModel.getCode(), errorModel.getDetail()));
            }
        });
    }



    @Override
    public void executeUseCase(final RequestValues requestValues) {
        useCaseHandler.execute(checkClientAccess, new CheckClientAccess.RequestValues(), new UseCaseCallback<CheckClientAccess.ResponseValue, CheckClientAccess.ResponseError>() {
            @Override
            public void onSuccess(CheckClientAccess.ResponseValue response) {
                // Registration starts only after client access is granted.
                execute(requestValues);
            }

            @Override
            public void onError(CheckClientAccess.ResponseError errorResponse) {
                // Access errors are forwarded with their code and message unchanged.
                getUseCaseCallback().onError(new ResponseError(errorResponse.getCode() , errorResponse.getMessage()));
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues {

        public String phoneNumber;

        /**
         * Sent to the remote register call unchanged; nothing here validates it, and
         * RegisterResume passes null.
         */
        public String hash;

        public RequestValues(String phoneNumber, String hash) {
            this.phoneNumber = phoneNumber;
            this.hash = hash;
        }

        public String getHash() {
            return hash;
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
