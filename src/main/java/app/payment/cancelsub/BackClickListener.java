/*
 * Click handler that closes the cancel-subscription screen directly through the activity, without
 * asking the presenter first.
 */
package app.payment.cancelsub;

import android.view.View;

import ir.zenvadex.payment.module.cancelsub.CancelSubActivity;

public class BackClickListener implements View.OnClickListener {
    public final CancelSubActivity activity;

    public BackClickListener(CancelSubActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.closeScreen();
    }
}
