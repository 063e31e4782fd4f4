/*
 * Runnable that starts acceptLoadingAnimation on the activity's loadingView with startAnimation;
 * ClearAnimationRunnable's clearAnimation() stops it again.
 */
package app.zenvadex.billing.ui;

import ir.zenvadex.cafebazaar.module.billing.CafebazaarPaymentActivity;

public final class StartAnimationRunnable implements Runnable {
    @Override
    public final void run() {
        activity.loadingView.startAnimation(activity.acceptLoadingAnimation);
    }

    public final CafebazaarPaymentActivity activity;

    public StartAnimationRunnable(CafebazaarPaymentActivity activity) {
        this.activity = activity;
    }
}
