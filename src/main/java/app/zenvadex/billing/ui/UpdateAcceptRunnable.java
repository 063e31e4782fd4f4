/*
 * Runnable that turns taps on the accept button on or off. It restores acceptLoadingText to full
 * opacity or dims it to half, each over 100 ms.
 */
package app.zenvadex.billing.ui;

import ir.zenvadex.cafebazaar.module.billing.CafebazaarPaymentActivity;

public final class UpdateAcceptRunnable implements Runnable {
    @Override
    public final void run() {
        // Clickability changes at once, while the alpha eases over 100 ms, so the button can react
        // before the text finishes changing.
        if (enabled) {
            activity.acceptLoadingText.animate().alpha(1).setDuration(100).start();
            activity.acceptLoadingButton.setClickable(true);
        }
        else {
            activity.acceptLoadingText.animate().alpha(0.5f).setDuration(100).start();
            // The button stays visible; the half-opacity text is the only visual sign that it is
            // off.
            activity.acceptLoadingButton.setClickable(false);
        }
    }

    public final CafebazaarPaymentActivity activity;
    public final boolean enabled;

    public UpdateAcceptRunnable(CafebazaarPaymentActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

}
