/*
 * Runnable that fades the whole dialog layout in over 500 ms or out over 100 ms, so the dialog
 * appears slowly and disappears quickly.
 */
package app.payment.cancelsub;

import ir.zenvadex.payment.module.cancelsub.CancelSubActivity;

public class ViewFadeRunnable implements Runnable {
    public final CancelSubActivity activity;
    public final boolean visible;

    public ViewFadeRunnable(CancelSubActivity activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    public void run() {
        // Cancelling first lets a fade reverse from its current alpha, without the earlier fade
        // finishing over it.
        this.activity.dialogViewLayout.animate().cancel();
        if (this.visible) {
            this.activity.dialogViewLayout.animate().alpha(1.0F).setDuration(500).start();
        } else {
            this.activity.dialogViewLayout.animate().alpha(0.0F).setDuration(100).start();
        }

    }
}
