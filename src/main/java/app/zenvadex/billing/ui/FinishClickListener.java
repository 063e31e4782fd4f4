/*
 * Click handler that closes the payment activity with finish(); ShowSuccessRunnable installs it on
 * the accept button in the success state.
 */
package app.zenvadex.billing.ui;

import android.view.View;

import ir.zenvadex.cafebazaar.module.billing.CafebazaarPaymentActivity;

public class FinishClickListener implements View.OnClickListener {

    public final CafebazaarPaymentActivity activity;

    public FinishClickListener(CafebazaarPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
