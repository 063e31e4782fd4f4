/*
 * Runnable that empties the activity's loadingErrorText by setting it to an empty string, leaving
 * every other view untouched.
 */
package app.zenvadex.billing.ui;

import ir.zenvadex.cafebazaar.module.billing.CafebazaarPaymentActivity;

public final class ClearTextRunnable implements Runnable {
    @Override
    public final void run() {
        activity.loadingErrorText.setText("");
    }

    public final CafebazaarPaymentActivity activity;

    public ClearTextRunnable(CafebazaarPaymentActivity activity) {
        this.activity = activity;
    }
}
