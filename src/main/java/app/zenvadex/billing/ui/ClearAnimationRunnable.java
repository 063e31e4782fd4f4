/*
 * Runnable that stops the view Animation on the activity's loadingView with clearAnimation(),
 * undoing StartAnimationRunnable; FadeStatusRunnable queues it when fading out.
 */
package app.zenvadex.billing.ui;

import ir.zenvadex.cafebazaar.module.billing.CafebazaarPaymentActivity;

public final class ClearAnimationRunnable implements Runnable {
    @Override
    public final void run() {
        activity.loadingView.clearAnimation();
    }

    public final CafebazaarPaymentActivity activity;

    public ClearAnimationRunnable(CafebazaarPaymentActivity activity) {
        this.activity = activity;
    }
}
