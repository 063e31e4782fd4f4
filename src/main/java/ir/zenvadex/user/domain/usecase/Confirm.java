/*
 * Verifies a one-time code with the server after a client access check passes. executeUseCase
 * first runs CheckClientAccess through the shared UseCaseHandler, and only on its success calls
 * userRepository.confirm with the transaction id, code and number. The returned token is stored
 * with a "Bearer " prefix and handed raw to the caller. Any failure from either step is turned
 * into this class's ResponseError.
 */
package ir.zenvadex.user.domain.usecase;

import ir.zenvadex.base.UseCase;
import ir.zenvadex.base.UseCaseHandler;
import ir.zenvadex.base.baseprovider.model.ErrorModel;
import ir.zenvadex.helper.PreconditionsHelper;
import ir.zenvadex.module.client.domain.usecase.CheckClientAccess;
import ir.zenvadex.user.data.source.UserDataSource;

import app.user.service.data.repository.UserRepository;

public class Confirm extends UseCase<Confirm.RequestValues, Confirm.ResponseValue, Confirm.ResponseError> {


    public final UserRepository userRepository;

    public UseCaseHandler useCaseHandler;
    /**
     * Stored without a null check, so a null value only fails once executeUseCase runs.
     */
    public CheckClientAccess checkClientAccess;

    public Confirm(UserRepository userRepository, CheckClientAccess checkClientAccess) {
        this.userRepository = PreconditionsHelper.checkNotNull(userRepository, "userRepository cannot be null!");
        useCaseHandler = UseCaseHandler.getInstance();
        this.checkClientAccess = checkClientAccess;
    }


    @Override
    public void executeUseCase(final RequestValues requestValues) {

        // The confirm request is nested in the access check's success callback, so the server is
        // never asked to verify a code when client access fails.
        useCaseHandler.execute(checkClientAccess, new CheckClientAccess.RequestValues(), new UseCaseCallback<CheckClientAccess.ResponseValue, CheckClientAccess.ResponseError>() {


            @Override
            public void onSuccess(CheckClientAccess.ResponseValue response) {
                userRepository.confirm(requestValues.getTransactionId(), requestValues.getCode(), requestValues.getNumber(), new UserDataSource.VerifyCallback() {
                    @Override
                    public void callBack(String token) {
                        // The stored form gets the "Bearer " prefix, e.g. token abc is saved as
                        // "Bearer abc", but ResponseValue below receives plain abc.
                        String ret = "Bearer " + token;
                        userRepository.saveUserToken(ret);

                        ResponseValue responseValue = new ResponseValue(token);
                        // The token is saved before the caller is notified, so code reacting to
                        // onSuccess can already read it from the repository.
                        getUseCaseCallback().onSuccess(responseValue);
                    }


                    @Override
                    public void onFailure(ErrorModel error) {
                        getUseCaseCallback().onError(new ResponseError(error.getCode(), error.getDetail()));
                    }
                });

            }


            @Override
            public void onError(CheckClientAccess.ResponseError error) {
                // Access-check failures keep their code and message, so callers see them in the
                // same ResponseError type as confirm failures.
                getUseCaseCallback().onError(new ResponseError(error.getCode(), error.getMessage()));
            }


        });
    }


    @Override
    public ResponseValue executeUseCaseSync(RequestValues requestValues) {

        final Throwable error = new Throwable("executeUseCaseSync not implement");

        return null;
    }


    public static class RequestValues implements UseCase.RequestValues {

        public String transactionId;
        public String code;
        public String number;


        /**
         * Arguments are transaction id, code and number, in the same order confirm receives them.
         */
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

    public static class ResponseValue implements UseCase.ResponseValue {

        public final String token;

        public ResponseValue(String token) {
            this.token = PreconditionsHelper.checkNotNull(token,"refresh Token cannot be null!");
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
