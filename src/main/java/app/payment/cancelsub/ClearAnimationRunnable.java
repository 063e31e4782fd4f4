/*
 * Runnable that stops the loading image's view animation and detaches it, undoing what
 * StartAnimationRunnable began.
 */
package app.payment.cancelsub;

import ir.zenvadex.payment.module.cancelsub.CancelSubActivity;

public class ClearAnimationRunnable implements Runnable {
    public final CancelSubActivity activity;

    public ClearAnimationRunnable(CancelSubActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // The null check covers the case where no animation was ever started on the image.
        if (this.activity.loadingImage.getAnimation() != null) {
            this.activity.loadingImage.getAnimation().cancel();
        }

        this.activity.loadingImage.clearAnimation();
    }
}
