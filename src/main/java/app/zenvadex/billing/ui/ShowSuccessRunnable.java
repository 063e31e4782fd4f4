/*
 * Runnable that switches the activity to its success state. Loading stops, the retry button shows
 * the large tick icon, accept is enabled, and a tap on it now finishes the activity. A non-null
 * message fades loadingErrorText to full opacity over 500 ms and shows it. A null message clears
 * the text and leaves its alpha as it was.
 */
package app.zenvadex.billing.ui;

import app.zenvadex.billing.R;
import ir.zenvadex.cafebazaar.module.billing.CafebazaarPaymentActivity;

public final class ShowSuccessRunnable implements Runnable {
    @Override
    public final void run() {
        activity.showLoading(false);
        activity.retryButton.setImageResource(R.drawable.zenvadex_ic_tick_large);
        activity.enableAccept(true);
        // Stops any fade still running on the text before the optional fade-in, so it cannot undo
        // that fade.
        activity.loadingErrorText.animate().cancel();
        if (message != null) {
            activity.loadingErrorText.animate()
                    .alpha(1.0f)
                    .setDuration(500)
                    .start();
            activity.loadingErrorText.setText(message);
        }
        else {
            // No fade runs on this path, so the view keeps its earlier alpha while showing empty
            // text.
            activity.loadingErrorText.setText(null);
        }

        // Replaces any retry handler from ShowErrorRunnable, so a tap now closes the screen.
        activity.acceptLoadingButton.setOnClickListener(new FinishClickListener(activity));

    }

    public final CafebazaarPaymentActivity activity;

    public final String message;

    public ShowSuccessRunnable(CafebazaarPaymentActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }
}
