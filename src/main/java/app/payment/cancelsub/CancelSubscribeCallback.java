/*
 * Receives the outcome of the cancel-subscribe use case and updates the presenter. On both paths
 * it clears the in-flight flag and hides loading. On error it shows a message. On success it marks
 * the cancel as done and closes the screen.
 */
package app.payment.cancelsub;

import app.billing.service.StringIds;
import ir.zenvadex.base.UseCase;
import ir.zenvadex.base.baseprovider.remote.ErrorHandler;
import ir.zenvadex.payment.domain.usecase.CancelSubscribe;
import ir.zenvadex.payment.module.cancelsub.CancelSubActivity;

public class CancelSubscribeCallback implements UseCase.UseCaseCallback {
    public final CancelSubPresenter2 presenter;

    public CancelSubscribeCallback(CancelSubPresenter2 presenter) {
        this.presenter = presenter;
    }

    public void onError(Object response) {
        CancelSubscribe.ResponseError error = (CancelSubscribe.ResponseError)response;
        // Clearing the in-flight flag first allows a new cancel request to start after a failure.
        this.presenter.cancelRequested = false;
        this.presenter.showLoading(false);
        // A not-found HTTP status shows the fixed string id with a null message. Any other error
        // shows its own message, with -1 given instead of an id.
        if (ErrorHandler.getHttpError(error.getCode()) == ErrorHandler.HttpError.httpResponseClientErrorNotFound) {
            this.presenter.showError((String)null, StringIds.consume_action_consume_not_fond);
        } else {
            this.presenter.showError(error.getMessage(), -1);
        }

    }

    public void onSuccess(Object response) {
        CancelSubscribe.ResponseValue value = (CancelSubscribe.ResponseValue)response;
        this.presenter.cancelRequested = false;
        this.presenter.showLoading(false);
        // The success flag is set before closeScreen runs, so the presenter already records the
        // cancel as done when the screen closes.
        this.presenter.cancelSucceeded = true;
        ((CancelSubActivity)this.presenter.view).closeScreen();
    }
}
