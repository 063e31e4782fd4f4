/*
 * Switches the billing screen to its success state on the UI thread: it hides loading, shows the
 * tick icon and the message, enables accept, and makes accept close the activity.
 */
package ipg.billing.flow;

import android.view.View;

import com.green.planto.R;
import ir.zenvadex.bankPayment.module.billing.IPGBillingActivity;

public class PaymentSuccessRunnable implements Runnable {

    public final String message;
    public final IPGBillingActivity activity;

    public PaymentSuccessRunnable(IPGBillingActivity activity,String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.showLoading(false);
        activity.retryButton.setImageResource(R.drawable.zenvadex_ic_tick_large);
        activity.enableAccept(true);
        // Any running text animation is cancelled before the 500 ms fade-in starts. A null message
        // clears the text, and no fade runs.
        activity.loadingErrorText.animate().cancel();
        if (message != null) {
            activity.loadingErrorText.animate().alpha(1).setDuration(500).start();
            activity.loadingErrorText.setText(message);
        } else {
            activity.loadingErrorText.setText(null);
        }
        activity.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }
}
