/*
 * Reads the stored user token synchronously and returns it unchanged in a ResponseValue;
 * executeUseCaseSync is the method that yields the result.
 */
package ir.zenvadex.user.domain.usecase;

import ir.zenvadex.base.UseCase;
import ir.zenvadex.helper.PreconditionsHelper;

import app.user.service.data.repository.UserRepository;

public class GetUserToken extends UseCase<GetUserToken.RequestValues, GetUserToken.ResponseValue, GetUserToken.ResponseError> {


    public final UserRepository userRepository;



    public GetUserToken(UserRepository userRepository) {
        this.userRepository = PreconditionsHelper.checkNotNull(userRepository, "userRepository cannot be null!");

    }


    @Override
    public void executeUseCase(RequestValues requestValues) {

    }


    @Override
    public ResponseValue executeUseCaseSync(RequestValues requestValues) {

        // The repository value is passed straight through, including the "Bearer " prefix that
        // Confirm adds. A null token is accepted, since ResponseValue does not check it.
        final ResponseValue sonTokenResponse = new ResponseValue(userRepository.getUserToken());
        return sonTokenResponse;
    }


    public static class RequestValues implements UseCase.RequestValues {

        public RequestValues() {
            // empty
        }
    }


    public static class ResponseValue implements UseCase.ResponseValue {

        /**
         * Unlike the token fields of the other use cases' ResponseValue types, this field may be
         * null, so callers must check it before use.
         */
        public final String userToken;

        public ResponseValue(String userToken) {
            this.userToken = userToken;
        }


        public String getUserToken() {
            return userToken;
        }

    }

    /**
     * Code and message pair for the UseCase error contract; this class does not create one itself.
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
