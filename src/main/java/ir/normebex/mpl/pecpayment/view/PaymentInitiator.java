package ir.normebex.mpl.pecpayment.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The bank's card-payment activity. Started with Type ("1": pay), Token and OrderID; shows the
 * card screen (PaymentView) and ends with result 1 and "status", which is 0 only once the bank
 * charged the card.
 */
public class PaymentInitiator extends Activity {
    /** The status when the user leaves without paying. */
    public static final int STATUS_CANCELED = 201;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new PaymentView(this, getIntent().getStringExtra("Token")));
    }

    public void finishWithStatus(int status) {
        setResult(1, new Intent().putExtra("status", status));
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWithStatus(STATUS_CANCELED);
    }
}
