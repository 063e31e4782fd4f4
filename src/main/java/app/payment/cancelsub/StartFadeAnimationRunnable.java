/*
 * Runnable that starts the activity's loading rotation on the accept spinner.
 * ClearFadeAnimationRunnable stops and detaches it.
 */
package app.payment.cancelsub;

import ir.zenvadex.payment.module.cancelsub.CancelSubActivity;

public class StartFadeAnimationRunnable implements Runnable {
    public final CancelSubActivity activity;

    public StartFadeAnimationRunnable(CancelSubActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.acceptSpinner.startAnimation(this.activity.loadingRotation);
    }
}
