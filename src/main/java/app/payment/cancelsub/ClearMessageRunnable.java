/*
 * Runnable that empties the activity's error text, undoing what SetMessageRunnable writes.
 */
package app.payment.cancelsub;

import ir.zenvadex.payment.module.cancelsub.CancelSubActivity;

public class ClearMessageRunnable implements Runnable {
    public final CancelSubActivity activity;

    public ClearMessageRunnable(CancelSubActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.errorText.setText("");
    }
}
