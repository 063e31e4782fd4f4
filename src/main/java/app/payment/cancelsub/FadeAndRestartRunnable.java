/*
 * Runnable that swaps the accept label for a spinner or back. Showing starts the spinner's
 * rotation, fades the spinner in over 500 ms and fades the label out over 100 ms. Hiding fades the
 * spinner out over 100 ms and clears its rotation.
 */
package app.payment.cancelsub;

import ir.zenvadex.payment.module.cancelsub.CancelSubActivity;

public class FadeAndRestartRunnable implements Runnable {
    public final CancelSubActivity activity;
    public final boolean visible;

    public FadeAndRestartRunnable(CancelSubActivity activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    public void run() {
        // Both fades are cancelled first, so a toggle made mid-animation starts from the current
        // alpha instead of racing the old animation.
        this.activity.acceptSpinner.animate().cancel();
        this.activity.acceptText.animate().cancel();
        if (this.visible) {
            this.activity.runOnUiThread(new StartFadeAnimationRunnable(this.activity));
            this.activity.acceptSpinner.animate().alpha(1.0F).setDuration(500).start();
            this.activity.acceptText.animate().alpha(0.0F).setDuration(100).start();
        } else {
            this.activity.acceptSpinner.animate().alpha(0.0F).setDuration(100).start();
            this.activity.runOnUiThread(new ClearFadeAnimationRunnable(this.activity));
        }

    }
}
