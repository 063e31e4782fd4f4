/*
 * Presenter contract that the cancel screen calls for accept, retry, back and finish actions.
 */
package app.payment.cancelsub;

import ir.zenvadex.base.BasePresenter;

public interface CancelSubPresenter extends BasePresenter {
    void onAccept();

    void onRetry();

    boolean onBackPressed();

    boolean finish();
}
