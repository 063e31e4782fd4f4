/*
 * Adapts the generic use-case callback to GetUserInfoCallBack. Errors are cast to
 * GetUserInfo.ResponseError and forwarded as code and message. Successes are cast to
 * GetUserInfo.ResponseValue and forwarded as their user info. A result of any other type throws
 * ClassCastException.
 */
package app.user.service;

import ir.zenvadex.base.UseCase;
import ir.zenvadex.user.MiddleInjection.GetUserInfoCallBack;
import ir.zenvadex.user.domain.usecase.GetUserInfo;

public final class GetUserInfoUseCaseAdapter implements UseCase.UseCaseCallback {
    public final GetUserInfoCallBack callback;

    public GetUserInfoUseCaseAdapter(GetUserInfoCallBack getUserInfoCallBack) {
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
