/*
 * Keeps a non-cancelable progress dialog on screen while CardService fetches the session's cards,
 * then either finishes at once with a failure code or opens a non-cancelable CardToCardDialog with
 * the data and the same Token. finishWithResult is public so that code holding this activity can
 * end it with the transfer's outcome.
 */
package ir.normebex.mpl.pecpayment.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import ir.normebex.mpl.pecpayment.data.model.CardToCardData;
import ir.normebex.mpl.pecpayment.verify.CardService;
import ir.normebex.mpl.pecpayment.verify.callback.CardDataListener;

/**
 * The bank's card-to-card activity. Started with Token; loads the session's cards, then shows
 * CardToCardDialog, and ends with result 1 and "status" (0: transferred, 201: left), "Message" and
 * "ReferenceNumber".
 */
public class CardToCardInitiator extends Activity implements CardDataListener {
    public Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(new ProgressBar(this));
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        // This activity is its own CardDataListener, so onCardData runs when the bank answers or
        // the request fails.
        CardService.getInstance(this).getCards(getIntent().getStringExtra("Token"), this);
    }

    @Override
    public void onCardData(CardToCardData data, int result) {
        // When the request failed, data is null and result is -1, so the short circuit keeps data
        // unread; a bank answer with status 5 ends the activity with status 5 and no message or
        // reference.
        if (result != 0 || data.getStatus() != 0) {
            loadingDialog.dismiss();
            finishWithResult(null, null, result != 0 ? result : data.getStatus());
            return;
        }
        // The loading dialog is not dismissed here, only on the failure path.
        CardToCardDialog dialog = new CardToCardDialog(this, this, data, getIntent().getStringExtra("Token"), 0, this);
        dialog.setCancelable(false);
        dialog.show();
    }

    public void finishWithResult(String referenceNumber, String message, int status) {
        // The result code is always 1; callers tell outcomes apart by the "status" extra.
        setResult(1, new Intent().putExtra("status", status).putExtra("Message", message).putExtra("ReferenceNumber", referenceNumber));
        finish();
    }
}
