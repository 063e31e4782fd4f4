/*
 * Click handler that passes a tap on to the activity's presenter as an accept action, so the
 * presenter makes the decision and the view does not.
 */
package app.payment.cancelsub;

import android.view.View;

import ir.zenvadex.payment.module.cancelsub.CancelSubActivity;

public class AcceptClickListener implements View.OnClickListener {
    public final CancelSubActivity activity;

    public AcceptClickListener(CancelSubActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.presenter.onAccept();
    }
}
