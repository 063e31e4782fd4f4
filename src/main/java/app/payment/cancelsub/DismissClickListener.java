/*
 * Click handler that closes the cancel-subscription screen through the activity directly, without
 * asking the presenter.
 */
package app.payment.cancelsub;

import android.view.View;

import ir.zenvadex.payment.module.cancelsub.CancelSubActivity;

public class DismissClickListener implements View.OnClickListener {
    public final CancelSubActivity activity;

    public DismissClickListener(CancelSubActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.closeScreen();
    }
}
