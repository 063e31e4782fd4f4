/*
 * Runnable that sets the retry button's image to the large error icon. It holds the activity so
 * the change can be posted and run later.
 */
package app.payment.cancelsub;

import com.green.planto.R;
import ir.zenvadex.payment.module.cancelsub.CancelSubActivity;

public class SetErrorIconRunnable implements Runnable {
    public final CancelSubActivity activity;

    public SetErrorIconRunnable(CancelSubActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.retryButton.setImageResource(R.drawable.zenvadex_ic_error_large);
    }
}
