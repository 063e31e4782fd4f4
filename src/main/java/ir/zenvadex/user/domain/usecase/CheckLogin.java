/*
 * Decides synchronously whether a user counts as logged in by looking at the repository's stored
 * token and user info. Only executeUseCaseSync produces a result; the caller reads it through
 * ResponseValue.isLogin.
 */
package ir.zenvadex.user.domain.usecase;

import ir.zenvadex.base.UseCase;
import ir.zenvadex.helper.PreconditionsHelper;

import app.user.service.data.repository.UserRepository;

public class CheckLogin extends UseCase<CheckLogin.RequestValues, CheckLogin.ResponseValue, CheckLogin.ResponseError> {


    public final UserRepository userRepository;


    public CheckLogin(UserRepository userRepository) {
        this.userRepository = PreconditionsHelper.checkNotNull(userRepository, "userRepository cannot be null!");

    }


    @Override
    public void executeUseCase(RequestValues requestValues) {
        final Throwable error = new Throwable("executeUseCase not implement");
    }


    @Override
    public ResponseValue executeUseCaseSync(RequestValues requestValues) {

        // All three must hold: a non-null token, a token that is not blank after trimming, and
        // cached user info. A stored token of "  " therefore gives false even when user info
        // exists.
        if (userRepository.getUserToken() != null
                && !userRepository.getUserToken().trim().isEmpty()
                && userRepository.getUserInfo() != null){
            return new ResponseValue(true);
        }else{
            return new ResponseValue(false);
        }

    }


    public static class RequestValues implements UseCase.RequestValues {

        public RequestValues() {
            // empty
        }
    }


    /**
     * Unlike the other nested types this one is an inner class, so it can only be created through
     * a CheckLogin instance.
     */
    public class ResponseValue implements UseCase.ResponseValue {

        public final boolean login;

        public ResponseValue(boolean login) {
            this.login = PreconditionsHelper.checkNotNull(
                    login, "login name cannot be null!"
            );
        }


        public boolean isLogin() {

            return login;
        }

    }

    /**
     * Code and message pair matching the UseCase error contract; nothing in this class creates
     * one.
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
