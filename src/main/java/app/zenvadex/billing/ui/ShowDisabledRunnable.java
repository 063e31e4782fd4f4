/*
 * Runnable that puts the accept area into a disabled state with a given message. The retry button
 * becomes unclickable and fades out over 100 ms. acceptLoadingText dims to half opacity,
 * loadingErrorText shows textRes, and the loading error is then hidden. This matches
 * ToggleButtonRunnable's true branch, except that the message comes from textRes.
 */
package app.zenvadex.billing.ui;

import ir.zenvadex.cafebazaar.module.billing.CafebazaarPaymentActivity;

public final class ShowDisabledRunnable implements Runnable {
    @Override
    public final void run() {
        // Cancels first so a running 500 ms fade-in, such as the one ToggleButtonRunnable starts,
        // cannot keep raising alpha against the fade-out below.
        activity.retryButton.animate().cancel();
        activity.retryButton.setClickable(false);
        activity.loadingErrorText.setText(textRes);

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

    public final CafebazaarPaymentActivity activity;
    public final int textRes;

    public ShowDisabledRunnable(CafebazaarPaymentActivity activity, int textRes) {
        this.activity = activity;
        this.textRes = textRes;
    }
}
