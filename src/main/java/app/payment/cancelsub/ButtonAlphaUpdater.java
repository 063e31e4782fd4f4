/*
 * Runnable that fades the activity's loading container in or out over 500 ms and sets whether it
 * takes clicks, based on the flag captured when it was built.
 */
package app.payment.cancelsub;

import ir.zenvadex.payment.module.cancelsub.CancelSubActivity;

public class ButtonAlphaUpdater implements Runnable {
    public final CancelSubActivity activity;
    public final boolean enabled;

    public ButtonAlphaUpdater(CancelSubActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    public void run() {
        // Cancelling first stops a fade that is still running from finishing after this one and
        // leaving the container at the wrong alpha.
        this.activity.loadingContainer.animate().cancel();
        if (this.enabled) {
            this.activity.loadingContainer.setClickable(true);
            this.activity.loadingContainer.animate().alpha(1.0F).setDuration(500).start();
        } else {
            this.activity.loadingContainer.setClickable(false);
            this.activity.loadingContainer.animate().alpha(0.0F).setDuration(500).start();
        }

    }
}
