/*
 * Runnable whose flag works inverted to its name. false makes the retry button clickable and fades
 * it in over 500 ms. true makes it unclickable, shows the default info message, dims
 * acceptLoadingText to half opacity, fades the retry button out over 100 ms and hides the loading
 * error.
 */
package app.zenvadex.billing.ui;

import app.zenvadex.res.StringRes;
import ir.zenvadex.cafebazaar.module.billing.CafebazaarPaymentActivity;

public final class ToggleButtonRunnable implements Runnable {
    @Override
    public final void run() {
        // Cancelling first means a fade-in and a fade-out posted close together never run at once.
        activity.retryButton.animate().cancel();
        // Branches on !enabled: passing false shows the retry button, passing true hides it.
        if (!enabled) {
            activity.retryButton.setClickable(true);
            activity.retryButton.animate().alpha(1).setDuration(500).start();
        }
        else {
            activity.retryButton.setClickable(false);
            // Reads the one StringRes field set in a static block, so its value is loaded at run
            // time rather than copied in when this class is compiled.
            activity.loadingErrorText.setText(StringRes.zenvadex_payment_info_message_default);
            activity.acceptLoadingText.animate()
                    .alpha(0.5f)
                    .setDuration(100)
                    .start();
            activity.retryButton.animate()
                    .alpha(0)
                    .setDuration(100)
                    .start();
            activity.hideLoadingError();
        }
    }

    public final CafebazaarPaymentActivity activity;
    public final boolean enabled;

    public ToggleButtonRunnable(CafebazaarPaymentActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

}
