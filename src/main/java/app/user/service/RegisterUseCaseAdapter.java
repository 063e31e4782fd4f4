/*
 * Turns the untyped UseCase callback values into RegisterCallBack calls. An error becomes a code
 * and a message, and a success becomes the transaction id.
 */
package app.user.service;

import ir.zenvadex.base.UseCase;
import ir.zenvadex.user.MiddleInjection.RegisterCallBack;
import ir.zenvadex.user.domain.usecase.Register;

/**
 * Bridges the generic use-case callback to RegisterCallBack, as ConfirmUseCaseAdapter does for
 * Confirm.
 */
public final class RegisterUseCaseAdapter implements UseCase.UseCaseCallback {

    public final RegisterCallBack callback;

    public RegisterUseCaseAdapter(RegisterCallBack registerCallBack) {
        this.callback = registerCallBack;
    }

    @Override // ir.zenvadex.base.UseCase.UseCaseCallback
    public void onError(Object errorResponseValue) {
        // The cast expects the Register use case's ResponseError; any other value type throws
        // ClassCastException here.
        Register.ResponseError responseError = (Register.ResponseError) errorResponseValue;
        this.callback.onError(responseError.getCode(), responseError.getMessage());
    }

    @Override // ir.zenvadex.base.UseCase.UseCaseCallback
    public void onSuccess(Object successResponseValue) {
        // Only the transaction id is passed on; the rest of the response value is dropped.
        this.callback.oSuccess(((Register.ResponseValue) successResponseValue).getTransactionId());
    }
}
