/*
 * Runnable that switches the activity to its error state. Loading stops, accept is enabled, the
 * retry button shows the large error icon and loadingErrorText shows message. The accept button's
 * handler is then replaced by one that forwards the activity, retryable and the clicked view to
 * CafebazaarPaymentActivity.onAcceptClick, so what a tap does depends on that flag.
 */
package app.zenvadex.billing.ui;

import android.view.View;

import app.zenvadex.billing.R;
import ir.zenvadex.cafebazaar.module.billing.CafebazaarPaymentActivity;

public final class ShowErrorRunnable implements Runnable {
    @Override
    public final void run() {
        activity.showLoading(false);
        activity.enableAccept(true);
        activity.retryButton.setImageResource(R.drawable.zenvadex_ic_error_large);
        activity.loadingErrorText.setText(message);
        // Setting a new listener drops whatever an earlier state installed, for example
        // FinishClickListener from ShowSuccessRunnable.
        activity.acceptLoadingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CafebazaarPaymentActivity.onAcceptClick(activity, retryable, view);
            }
        });
    }

    public final CafebazaarPaymentActivity activity;

    public final String message;
    /**
     * Captured at construction and read only when the accept button is tapped.
     */
    public final boolean retryable;

    public ShowErrorRunnable(CafebazaarPaymentActivity activity, String message, boolean retryable) {
        this.activity = activity;
        this.message = message;
        this.retryable = retryable;
    }
}
