/*
 * Runnable that stops the accept spinner's rotation and detaches it, undoing what
 * StartFadeAnimationRunnable began.
 */
package app.payment.cancelsub;

import ir.zenvadex.payment.module.cancelsub.CancelSubActivity;

public class ClearFadeAnimationRunnable implements Runnable {
    public final CancelSubActivity activity;

    public ClearFadeAnimationRunnable(CancelSubActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // The null check covers the case where the spinner has no animation attached.
        if (this.activity.acceptSpinner.getAnimation() != null) {
            this.activity.acceptSpinner.getAnimation().cancel();
        }

        this.activity.acceptSpinner.clearAnimation();
    }
}
