/*
 * Restarts the loading spinner and fades the loading image to full opacity over 500 ms, first
 * cancelling any animation already running on the image.
 */
package ipg.billing.flow;

import ir.zenvadex.bankPayment.module.billing.IPGBillingActivity;

public class ShowContentRunnable implements Runnable {
    public final IPGBillingActivity activity;

    public ShowContentRunnable(IPGBillingActivity activity, boolean skipLoading) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final float alpha = 1.0f;
        activity.loadingImage.animate().cancel();
        activity.startLoadingSpinner();
        activity.loadingImage.animate().alpha(alpha).setDuration(500).start();
    }
}
