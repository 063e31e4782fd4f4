/*
 * Runnable that sets the activity's acceptLoadingText to the text for the int id textRes and
 * changes nothing else.
 */
package app.zenvadex.billing.ui;

import ir.zenvadex.cafebazaar.module.billing.CafebazaarPaymentActivity;

public final class SetStatusTextRunnable implements Runnable {
    @Override
    public final void run() {
        activity.acceptLoadingText.setText(textRes);
    }

    public final CafebazaarPaymentActivity activity;
    /**
     * Passed to setText(int), so it is a string resource id, not literal text.
     */
    public final int textRes;

    public SetStatusTextRunnable(CafebazaarPaymentActivity activity, int textRes) {
        this.activity = activity;
        this.textRes = textRes;
    }
}
