/*
 * Click handler that passes a tap on the retry control to the activity's presenter, so the
 * presenter decides what retrying does.
 */
package app.payment.cancelsub;

import android.view.View;

import ir.zenvadex.payment.module.cancelsub.CancelSubActivity;

public class RetryClickListener implements View.OnClickListener {
    public final CancelSubActivity activity;

    public RetryClickListener(CancelSubActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.presenter.onRetry();
    }
}
