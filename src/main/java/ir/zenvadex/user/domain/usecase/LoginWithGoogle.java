/*
 * Handles sign-in with a Google token by checking client access first and then asking the remote
 * user data source to log in. The access check runs through the shared UseCaseHandler. Only its
 * onSuccess starts the remote login. A returned token is stored locally with a scheme prefix, and
 * the same token is reported to the caller without the prefix. Every failure path reports a
 * ResponseError with a code and a message: access errors, remote errors and a null token all end
 * in onError.
 */
package ir.zenvadex.user.domain.usecase;

import ir.zenvadex.base.UseCase;
import ir.zenvadex.base.UseCaseHandler;
import ir.zenvadex.base.baseprovider.model.ErrorModel;
import ir.zenvadex.helper.PreconditionsHelper;
import ir.zenvadex.module.client.domain.usecase.CheckClientAccess;
import ir.zenvadex.user.data.source.UserDataSource;

import app.user.service.data.repository.UserRepository;

public class LoginWithGoogle extends UseCase<LoginWithGoogle.RequestValues ,
        LoginWithGoogle.ResponseValue,
        LoginWithGoogle.ResponseError> {

    /**
     * Taken from UseCaseHandler.getInstance() rather than injected; it runs the client access
     * check that gates every login.
     */
    public UseCaseHandler useCaseHandler;
    /**
     * Not null-checked in the constructor, unlike userRepository, yet executeUseCase passes it to
     * the handler on every call.
     */
    public CheckClientAccess checkClientAccess;

    public final UserRepository userRepository;

    public LoginWithGoogle(UserRepository userRepository, CheckClientAccess checkClientAccess) {
        this.userRepository = PreconditionsHelper.checkNotNull(userRepository, "userRepository cannot be null!");
        this.useCaseHandler = UseCaseHandler.getInstance();
        this.checkClientAccess = checkClientAccess;
    }

    @Override
    public ResponseValue executeUseCaseSync(final RequestValues requestValues) {
        return null;
    }

    @Override
    public void executeUseCase(final RequestValues requestValues) {
        // Login is two ordered steps: the client access check runs first, and the remote Google
        // login starts only from its onSuccess, so an access failure never reaches the remote data
        // source.
        this.useCaseHandler.execute(this.checkClientAccess, new CheckClientAccess.RequestValues(), new UseCaseCallback<CheckClientAccess.ResponseValue, CheckClientAccess.ResponseError>() {
            @Override
            public void onSuccess(CheckClientAccess.ResponseValue response) {
                // The request token is checked here, only after access has been granted, not when
                // RequestValues is built.
                PreconditionsHelper.checkNotNull(requestValues.token);
                userRepository.remoteDataSource.loginWithGoogle(requestValues.token, new UserDataSource.VerifyCallback() {
                    @Override
                    public void callBack(String token) {
                        // A null token from the data source stores nothing and is reported as code
                        // 500 with the message "unhandled exception".
                        if (token != null){
                            // The stored token carries the authorization scheme prefix
                            userRepository.localDataSource.setUserToken("Bearer " + token);
                            // The caller gets the token without the prefix that was added for
                            // local storage.
                            getUseCaseCallback().onSuccess(new ResponseValue(token));
                        } else {
                            getUseCaseCallback().onError(new ResponseError(500, "unhandled exception"));
                        }
                    }

                    @Override
                    public void onFailure(ErrorModel errorModel) {
                        // A null error model falls back to the same 500 "unhandled exception"
                        // error, so the caller still receives a code and a message.
                        if(errorModel != null)
                            getUseCaseCallback().onError(new ResponseError(errorModel.getCode(), errorModel.getDetail()));
                        else
                            getUseCaseCallback().onError(new ResponseError(500, "unhandled exception"));
                    }
                });
            }

            @Override
            public void onError(CheckClientAccess.ResponseError errorResponse) {
                // Access errors are passed on with their code and message unchanged.
                getUseCaseCallback().onError(new ResponseError(errorResponse.getCode() , errorResponse.getMessage()));
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues {

        public String token;

        public RequestValues(String token) {
            this.token = token;
        }
    }


    public static class ResponseValue implements UseCase.ResponseValue {

        /**
         * Holds the token as the data source returned it, without the stored prefix; the
         * constructor rejects null through checkNotNull.
         */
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
