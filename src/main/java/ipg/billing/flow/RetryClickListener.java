/*
 * Click listener that restarts the presenter's flow through start. The activity's presenter must
 * be a BillingPresenterImpl, or the cast fails.
 */
package ipg.billing.flow;

import android.view.View;

import ir.zenvadex.bankPayment.module.billing.IPGBillingActivity;

public class RetryClickListener implements View.OnClickListener {

    public final IPGBillingActivity activity;

    public RetryClickListener(IPGBillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((BillingPresenterImpl)activity.presenter).start();
    }
}
