/*
 * Updates the user's email, either only in local storage or on the remote user data source. The
 * synchronous path handles offline requests: it rewrites the email in the stored user info and
 * saves it back. The asynchronous path first runs CheckClientAccess. Then it reads the stored user
 * token and, when one exists, sends the email with that token to the remote update call. Failures
 * from the access check, a missing token or the remote call all reach the caller as ResponseError.
 */
package ir.zenvadex.user.domain.usecase;

import ir.zenvadex.base.UseCase;
import ir.zenvadex.base.UseCaseHandler;
import ir.zenvadex.base.baseprovider.model.ErrorModel;
import ir.zenvadex.helper.PreconditionsHelper;
import ir.zenvadex.module.client.domain.usecase.CheckClientAccess;
import ir.zenvadex.user.data.model.UserInfoResponseModel;
import ir.zenvadex.user.data.source.UserDataSource;
import ir.zenvadex.user.domain.ErrorHandler;
import ir.zenvadex.user.domain.model.SonSuccess;

import app.user.service.data.repository.UserRepository;

public class UpdateUserInfo extends UseCase<UpdateUserInfo.RequestValues, UpdateUserInfo.ResponseValue, UpdateUserInfo.ResponseError>  {

    public final UserRepository userRepository;

    public UseCaseHandler useCaseHandler;
    public CheckClientAccess checkClientAccess;

    public UpdateUserInfo(UserRepository userRepository, CheckClientAccess checkClientAccess) {
        this.userRepository = PreconditionsHelper.checkNotNull(userRepository, "userRepository cannot be null!");
        this.useCaseHandler = UseCaseHandler.getInstance();
        this.checkClientAccess = checkClientAccess;
    }


    @Override
    public UpdateUserInfo.ResponseValue executeUseCaseSync(final UpdateUserInfo.RequestValues requestValues) {

        if (requestValues.isOffline()) {

            UserInfoResponseModel userInfoResponseModel = this.userRepository.getUserInfo();
            if (userInfoResponseModel != null) {
                userInfoResponseModel.setEmail(requestValues.getEmail());
                userRepository.localDataSource.saveUserInfo(userInfoResponseModel);
                return new ResponseValue();
            } else {
                return null;
            }

        }else{
            return null;
        }
    }

    @Override
    public void executeUseCase(final UpdateUserInfo.RequestValues requestValues) {

        this.useCaseHandler.execute(this.checkClientAccess, new CheckClientAccess.RequestValues(), new UseCaseCallback<CheckClientAccess.ResponseValue, CheckClientAccess.ResponseError>() {
            @Override
            public void onSuccess(CheckClientAccess.ResponseValue response) {

                // The token is read only after access is granted, so it reflects what is stored at
                // that moment.
                String token = userRepository.getUserToken();

                // With no stored token the remote update is never attempted. The error code and
                // detail come from ErrorHandler.mapErrorToken.
                if (token == null){

                    SonSuccess error = ErrorHandler.mapErrorToken();
                    getUseCaseCallback().onError(new ResponseError(error.getErrorCode(), error.getErrorDetail()));
                    return;

                }

                PreconditionsHelper.checkNotNull(requestValues.getEmail());
                PreconditionsHelper.checkNotNull(token);
                // The remote update sends the email and the stored token as given; its success
                // carries no data.
                userRepository.remoteDataSource.updateUser(requestValues.getEmail(), token, new UserDataSource.UpdateUserCallback() {
                    @Override
                    public void callBack() {
                        ResponseValue response = new ResponseValue();
                        getUseCaseCallback().onSuccess(response);
                    }

                    @Override
                    public void onFailure(ErrorModel errorModel) {
                        getUseCaseCallback().onError(new ResponseError(errorModel.getCode(), errorModel.getDetail()));
                    }
                });

            }

            @Override
            public void onError(CheckClientAccess.ResponseError errorResponse) {
                // Access errors are forwarded with their code and message unchanged.
                getUseCaseCallback().onError(new ResponseError(errorResponse.getCode() , errorResponse.getMessage()));
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues {

        public final String email;
        /**
         * Defaults to false, so the one-argument constructor always makes an online request, which
         * executeUseCaseSync answers with null. Only the two-argument constructor can set it.
         */
        public boolean offline = false;

        public RequestValues(String email) {
            this.email = PreconditionsHelper.checkNotNull(email, "email cannot be null!");
        }

        public String getEmail() {
            return email;
        }

        public boolean isOffline() {
            return offline;
        }

        public RequestValues(String email, boolean offline) {
            this.email = PreconditionsHelper.checkNotNull(email, "email cannot be null!");
            this.offline = offline;
        }
    }

    /**
     * Non-static inner class with no fields; it only signals that the update succeeded.
     */
    public class ResponseValue implements UseCase.ResponseValue {

        public ResponseValue() {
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
