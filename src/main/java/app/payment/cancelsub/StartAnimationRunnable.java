/*
 * Runnable that starts the activity's accept-loading rotation on the loading image.
 * ClearAnimationRunnable stops it again.
 */
package app.payment.cancelsub;

import ir.zenvadex.payment.module.cancelsub.CancelSubActivity;

public class StartAnimationRunnable implements Runnable {
    public final CancelSubActivity activity;

    public StartAnimationRunnable(CancelSubActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.loadingImage.startAnimation(this.activity.acceptLoadingRotation);
    }
}
