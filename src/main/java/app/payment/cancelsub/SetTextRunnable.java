/*
 * Runnable that replaces the text of the accept button's label with a captured string, holding the
 * activity so the change can run later.
 */
package app.payment.cancelsub;

import ir.zenvadex.payment.module.cancelsub.CancelSubActivity;

public class SetTextRunnable implements Runnable {
    public final CancelSubActivity activity;
    public final String text;

    public SetTextRunnable(CancelSubActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public void run() {
        this.activity.acceptText.setText(this.text);
    }
}
