/*
 * View contract for the cancel screen, through which the presenter sets the result, error text,
 * loading and retry visibility and accept state, and closes the screen.
 */
package app.payment.cancelsub;

import android.content.Intent;

import ir.zenvadex.base.BaseView;

public interface CancelSubView extends BaseView<CancelSubPresenter> {
    void setResult(int resultCode, Intent data);

    void setLoadingError(String message);

    void setAcceptLoadingText(String message);

    void setLoadingVisible(boolean visible);

    void setRetryVisible(boolean visible);

    void setAcceptEnabled(boolean enable);

    void closeScreen();
}
