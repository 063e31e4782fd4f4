/*
 * Click handler that restarts the payment flow: on any click it casts the activity's presenter to
 * CafebazaarPaymentPresenter and calls start(), so that presenter type is required.
 */
package app.zenvadex.billing.ui;

import android.view.View;

import ir.zenvadex.cafebazaar.module.billing.CafebazaarPaymentActivity;

public class BackClickListener implements View.OnClickListener {

    public final CafebazaarPaymentActivity activity;

    public BackClickListener(CafebazaarPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ((CafebazaarPaymentPresenter) activity.presenter).start();
    }
}
