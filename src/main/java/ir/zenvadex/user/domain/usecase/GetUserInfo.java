/*
 * Fetches the signed-in user's profile and completes a BaaS login with it, either through
 * callbacks or synchronously. Both paths first pass CheckClientAccess, pick a bearer token from
 * the request or the repository, request user info with it, save the info and token in the
 * repository, then run BaasLogin with the token and the user's identifier. The async path reports
 * failures as ResponseError. The sync path always returns a ResponseValue whose SonUserInfo
 * carries the error code and detail, or code 0 on success; its offline mode reads only the
 * repository.
 */
package ir.zenvadex.user.domain.usecase;

import ir.zenvadex.base.UseCase;
import ir.zenvadex.base.UseCaseHandler;
import ir.zenvadex.base.baseprovider.model.ErrorModel;
import ir.zenvadex.base.baseprovider.remote.SyncResult;
import ir.zenvadex.helper.PreconditionsHelper;
import ir.zenvadex.module.client.domain.usecase.CheckClientAccess;
import ir.zenvadex.user.data.model.UserInfoResponseModel;
import ir.zenvadex.user.data.source.UserDataSource;
import ir.zenvadex.user.domain.ErrorHandler;
import ir.zenvadex.user.domain.model.SonSuccess;
import ir.zenvadex.user.domain.model.SonUserInfo;
import ir.zenvadex.user.domain.model.UserInfo;
import ir.zenvadex.user.domain.usecase.baas.BaasLogin;

import app.user.service.data.repository.UserRepository;

public class GetUserInfo extends UseCase<GetUserInfo.RequestValues, GetUserInfo.ResponseValue, GetUserInfo.ResponseError> {


    public final UserRepository userRepository;

    public UseCaseHandler useCaseHandler;
    public CheckClientAccess checkClientAccess;
    /**
     * Runs last in both paths with the token and the user identifier; its failure turns the whole
     * result into an error.
     */
    public BaasLogin baasLogin;


    public GetUserInfo(UserRepository userRepository
            , CheckClientAccess checkClientAccess
            , BaasLogin baasLogin) {
        this.userRepository = PreconditionsHelper.checkNotNull(userRepository, "userRepository cannot be null!");
        useCaseHandler = UseCaseHandler.getInstance();
        this.checkClientAccess = checkClientAccess;
        this.baasLogin = baasLogin;
    }


    @Override
    public void executeUseCase(final RequestValues requestValues) {

        useCaseHandler.execute(checkClientAccess, new CheckClientAccess.RequestValues(), new UseCaseCallback<CheckClientAccess.ResponseValue, CheckClientAccess.ResponseError>() {

            @Override
            public void onError(CheckClientAccess.ResponseError response) {
                getUseCaseCallback().onError(new ResponseError(response.getCode(), response.getMessage()));
            }

            @Override
            public void onSuccess(CheckClientAccess.ResponseValue response) {
                String userToken = null;
                // A token in the request wins over the stored one. The stored token is used as is,
                // while a request token gets "Bearer " only if it lacks that text, e.g. abc
                // becomes "Bearer abc" and "Bearer abc" stays unchanged.
                if (requestValues.getUserToken() == null) {
                    userToken = userRepository.getUserToken();
                } else {
                    if (!requestValues.getUserToken().contains("Bearer ")) {
                        userToken = "Bearer " + requestValues.getUserToken();
                    } else {
                        userToken = requestValues.getUserToken();
                    }
                }

                // Only a null token is rejected here, with the code and detail from
                // ErrorHandler.mapErrorToken; an empty token is still sent on.
                if (userToken == null) {
                    final SonSuccess sonSuccess = ErrorHandler.mapErrorToken();
                    getUseCaseCallback().onError(new ResponseError(sonSuccess.getErrorCode(), sonSuccess.getErrorDetail()));
                } else {
                    // Final copy so the anonymous callbacks below can use the chosen token.
                    final String token = userToken;

                    userRepository.getUserInfo(userToken, new UserDataSource.GetUserInfoCallback() {
                        @Override
                        public void callBack(UserInfoResponseModel userInfoResponseModel) {
                            SonUserInfo sonUserInfo = new SonUserInfo();
                            UserInfo userInfo = new UserInfo(userInfoResponseModel);
                            // Info and token are saved before BaasLogin runs, so they stay stored
                            // even when that login then fails.
                            userRepository.saveUserInfo(userInfoResponseModel);
                            userRepository.saveUserToken(token);
                            sonUserInfo.setUserInfo(userInfo);
                            sonUserInfo.setUserToken(token);
                            useCaseHandler.execute(baasLogin, new BaasLogin.RequestValues(token, userInfoResponseModel.getIdentifier())
                                    , new UseCaseCallback<BaasLogin.ResponseValue, BaasLogin.ResponseError>() {
                                        @Override
                                        public void onSuccess(BaasLogin.ResponseValue response) {

                                            final ResponseValue responseValue = new ResponseValue(sonUserInfo);
                                            // Success is reported only after BaasLogin succeeds,
                                            // carrying the profile and the token chosen above.
                                            getUseCaseCallback().onSuccess(responseValue);
                                        }

                                        @Override
                                        public void onError(BaasLogin.ResponseError response) {
                                            getUseCaseCallback().onError(new ResponseError(response.getCode(), response.getMessage()));
                                        }
                                    });


                        }


                        @Override
                        public void onFailure(ErrorModel error) {
                            // Repository failures are forwarded with the ErrorModel's code and
                            // detail.
                            getUseCaseCallback().onError(new ResponseError(error.getCode(), error.getDetail()));
                        }
                    });
                }

            }
        });


    }

    @Override
    public ResponseValue executeUseCaseSync(RequestValues requestValues) {
        // The ResponseValue wraps this object up front, so every later write to sonUserInfo shows
        // in the returned value.
        SonUserInfo sonUserInfo = new SonUserInfo();
        ResponseValue responseValue = new ResponseValue(sonUserInfo);
        // Offline mode skips the access check, the network and BaasLogin. It returns the stored
        // token and, if cached, the user info, always with code 0; both may be null when nothing
        // was saved.
        if (requestValues.isOffline()) {
            sonUserInfo.setUserToken(userRepository.getUserToken());
            UserInfoResponseModel userInfoResponseModel = userRepository.getUserInfo();
            if (userInfoResponseModel != null) {
                UserInfo userInfo = new UserInfo(userInfoResponseModel);
                sonUserInfo.setUserInfo(userInfo);
            }
            sonUserInfo.setErrorCode(0);
            return responseValue;
        }

        CheckClientAccess.ResponseValue checkClientResult = useCaseHandler.executeSync(checkClientAccess, new CheckClientAccess.RequestValues());
        // An access failure is replaced by the fixed code and detail from mapErrorClientAccess
        // rather than the access check's own error.
        if (checkClientResult.getError() != null) {

            SonSuccess sonSuccess = ErrorHandler.mapErrorClientAccess();
            sonUserInfo.setErrorCode(sonSuccess.getErrorCode());
            sonUserInfo.setErrorDetail(sonSuccess.getErrorDetail());

        } else {
            // Here the request token overrides the stored one, and whichever is chosen gets
            // prefixed below.
            String userToken = userRepository.getUserToken();
            if (requestValues.getUserToken() != null) {
                userToken = requestValues.getUserToken();
            }

            if (userToken == null) {

                final SonSuccess sonSuccess = ErrorHandler.mapErrorToken();
                sonUserInfo.setErrorCode(sonSuccess.getErrorCode());
                sonUserInfo.setErrorDetail(sonSuccess.getErrorDetail());

            } else {
                // This test looks for "Bearer" without the trailing space, unlike the async path,
                // so a token containing "Bearer" anywhere is sent unchanged; abc becomes "Bearer
                // abc".
                if (!userToken.contains("Bearer")) {
                    userToken = "Bearer " + userToken;
                }
                SyncResult<UserInfoResponseModel> syncResult = userRepository.getUserInfo(userToken);
                if (syncResult.getError() != null) {
                    SonSuccess sonSuccess = ErrorHandler.mapError(syncResult.getError());
                    sonUserInfo.setErrorCode(sonSuccess.getErrorCode());
                    sonUserInfo.setErrorDetail(sonSuccess.getErrorDetail());

                } else {

                    // As in the async path, info and token are saved before BaasLogin, so a
                    // BaasLogin error still leaves them stored while the result holds only that
                    // error.
                    userRepository.saveUserInfo(syncResult.getResult());
                    userRepository.saveUserToken(userToken);
                    UserInfo userInfo = new UserInfo(syncResult.getResult());
                    BaasLogin.ResponseValue response = useCaseHandler.executeSync(baasLogin, new BaasLogin.RequestValues(userToken, syncResult.getResult().getIdentifier()));
                    if (response.getError() != null) {
                        sonUserInfo.setErrorCode(response.getError().getCode());
                        sonUserInfo.setErrorDetail(response.getError().getMessage());

                    } else {
                        // Info, token and code 0 are set only on this branch; the error branches
                        // leave user info and token null.
                        sonUserInfo.setUserInfo(userInfo);
                        sonUserInfo.setUserToken(userToken);
                        sonUserInfo.setErrorCode(0);

                    }


                }
            }
        }
        return responseValue;
    }


    /**
     * Each constructor sets at most one option. No arguments means online with the stored token, a
     * token string overrides it, and true selects the offline cache read, which only
     * executeUseCaseSync checks.
     */
    public static class RequestValues implements UseCase.RequestValues {

        public boolean offline = false;
        public String userToken = null;

        public RequestValues() {
            // empty
        }

        public RequestValues(String userToken) {
            this.userToken = userToken;
        }

        public RequestValues(boolean offline) {
            this.offline = offline;
        }


        public String getUserToken() {
            return userToken;
        }

        public boolean isOffline() {
            return offline;
        }
    }


    /**
     * The sync path always returns this type, so success and failure are told apart by the wrapped
     * SonUserInfo's error code.
     */
    public static class ResponseValue implements UseCase.ResponseValue {

        public final SonUserInfo userInfo;

        public ResponseValue(SonUserInfo userInfo) {
            this.userInfo = PreconditionsHelper.checkNotNull(
                    userInfo, "userInfo cannot be null!"
            );
        }


        public SonUserInfo getUserInfo() {

            return userInfo;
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
