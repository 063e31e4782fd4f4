/*
 * Stand-in for the Parsian (PEC) card-payment SDK's PaymentInitiator activity, which no registry
 * serves. Started with Type, Token and OrderID; the real SDK returns result 1 with "status" 0 once
 * the card is charged. This stand-in charges nothing: it returns result 1 with a non-zero status
 * (not paid), so the order is cancelled.
 */
package ir.normebex.mpl.pecpayment.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentInitiator extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(1, new Intent().putExtra("status", -1));
        finish();
    }
}
