/*
 * Runnable that stops the accept loading view's animation, if it has one, and then detaches it so
 * the view no longer holds a reference to it.
 */
package app.payment.cancelsub;

import ir.zenvadex.payment.module.cancelsub.CancelSubActivity;

public class ClearProgressAnimationRunnable implements Runnable {
    public final CancelSubActivity activity;

    public ClearProgressAnimationRunnable(CancelSubActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (this.activity.acceptLoadingView.getAnimation() != null) {
            this.activity.acceptLoadingView.getAnimation().cancel();
        }

        this.activity.acceptLoadingView.clearAnimation();
    }
}
