/*
 * Switches the billing screen to its error state on the UI thread: it hides loading, enables
 * accept, shows the error icon and the message, and decides what a tap on accept does.
 */
package ipg.billing.flow;

import android.view.View;

import com.green.planto.R;
import ir.zenvadex.bankPayment.module.billing.IPGBillingActivity;

public class ErrorStateRunnable implements Runnable {
    /**
     * When true, accept finishes the activity. When false, accept reruns the presenter's start,
     * which requires the presenter to be a BillingPresenterImpl.
     */
    public final boolean closeOnClick;
    public final String message;
    public final IPGBillingActivity activity;

    public ErrorStateRunnable(IPGBillingActivity activity, String message,boolean closeOnClick) {
        this.message = message;
        this.activity = activity;
        this.closeOnClick = closeOnClick;
    }

    @Override
    public void run() {
        activity.showLoading(false);
        activity.enableAccept(true);
        activity.retryButton.setImageResource(R.drawable.zenvadex_ic_error_large);
        activity.loadingErrorText.setText(message);
        activity.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accept is disabled before acting, and the next state's runnable enables it
                // again.
                activity.enableAccept(false);
                if (closeOnClick){
                    activity.finish();
                } else {
                    ((BillingPresenterImpl)activity.presenter).start();
                }
            }
        });
    }
}
