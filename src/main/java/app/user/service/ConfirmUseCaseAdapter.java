/*
 * Adapts the generic use-case callback to a ConfirmCallBack. onError casts the untyped result to
 * Confirm.ResponseError and forwards its code and message. onSuccess casts to
 * Confirm.ResponseValue and forwards only its token. Any other object type throws
 * ClassCastException.
 */
package app.user.service;

import ir.zenvadex.base.UseCase;
import ir.zenvadex.user.MiddleInjection.ConfirmCallBack;
import ir.zenvadex.user.domain.usecase.Confirm;

public final class ConfirmUseCaseAdapter implements UseCase.UseCaseCallback {

    public final ConfirmCallBack callback;

    public ConfirmUseCaseAdapter(ConfirmCallBack confirmCallBack) {
        this.callback = confirmCallBack;
    }

    @Override // ir.zenvadex.base.UseCase.UseCaseCallback
    public void onError(Object errorResponseValue) {
        Confirm.ResponseError responseError = (Confirm.ResponseError) errorResponseValue;
        this.callback.onError(responseError.getCode(), responseError.getMessage());
    }

    @Override // ir.zenvadex.base.UseCase.UseCaseCallback
    public void onSuccess(Object successResponseValue) {
        this.callback.oSuccess(((Confirm.ResponseValue) successResponseValue).getToken());
    }
}
