/*
 * Adapts the generic use-case callback to GetUserInfoCallBack. An error result is cast to
 * GetUserInfo.ResponseError and forwarded as code and message. A success is cast to
 * GetUserInfo.ResponseValue and forwarded as its user info. A result of any other type throws
 * ClassCastException.
 */
package app.user.service;

import ir.zenvadex.base.UseCase;
import ir.zenvadex.user.MiddleInjection.GetUserInfoCallBack;
import ir.zenvadex.user.domain.usecase.GetUserInfo;

public final class UserInfoUseCaseCallback implements UseCase.UseCaseCallback {
    public final GetUserInfoCallBack callback;

    public UserInfoUseCaseCallback(GetUserInfoCallBack getUserInfoCallBack) {
        this.callback = getUserInfoCallBack;
    }

    @Override // ir.zenvadex.base.UseCase.UseCaseCallback
    public void onError(Object errorResponseValue) {
        GetUserInfo.ResponseError responseError = (GetUserInfo.ResponseError) errorResponseValue;
        this.callback.onError(responseError.getCode(), responseError.getMessage());
    }

    @Override // ir.zenvadex.base.UseCase.UseCaseCallback
    public void onSuccess(Object successResponseValue) {
        this.callback.oSuccess(((GetUserInfo.ResponseValue) successResponseValue).getUserInfo());
    }
}
