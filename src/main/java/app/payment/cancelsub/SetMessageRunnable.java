/*
 * Runnable that writes a captured string into the activity's error text view, which
 * ClearMessageRunnable empties again.
 */
package app.payment.cancelsub;

import ir.zenvadex.payment.module.cancelsub.CancelSubActivity;

public class SetMessageRunnable implements Runnable {
    public final CancelSubActivity activity;
    public final String text;

    public SetMessageRunnable(CancelSubActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public void run() {
        this.activity.errorText.setText(this.text);
    }
}
