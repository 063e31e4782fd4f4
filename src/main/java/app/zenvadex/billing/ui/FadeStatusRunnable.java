/*
 * Runnable that fades the activity's loadingView in or out according to visible. Fading in first
 * hides the loading error, then reaches full opacity over 500 ms. Fading out drops to transparent
 * over 100 ms and then queues ClearAnimationRunnable.
 */
package app.zenvadex.billing.ui;

import ir.zenvadex.cafebazaar.module.billing.CafebazaarPaymentActivity;

public final class FadeStatusRunnable implements Runnable {
    @Override
    public final void run() {
        // Drops any alpha fade still pending from an earlier call before this one starts.
        activity.loadingView.animate().cancel();
        if (visible) {
            activity.hideLoadingError();
            activity.loadingView.animate().alpha(1).setDuration(500).start();
        }
        else {
            activity.loadingView.animate()
                    .alpha(0)
                    .setDuration(100)
                    .start();
            // runOnUiThread runs this at once when already on the UI thread and posts it
            // otherwise; either way it does not wait for the 100 ms fade to end.
            activity.runOnUiThread(new ClearAnimationRunnable(activity));
        }

    }


    public final CafebazaarPaymentActivity activity;
    public final boolean visible;

    public FadeStatusRunnable(CafebazaarPaymentActivity activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }
}
