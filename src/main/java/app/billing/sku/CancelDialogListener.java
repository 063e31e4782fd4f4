package app.billing.sku;

import android.view.View;

/**
 * Cancel button of DeletePlantsDialog: dismisses the dialog without notifying its listener.
 */
public final class CancelDialogListener implements View.OnClickListener {
	
	public final DeletePlantsDialog dialog;
	
	public CancelDialogListener(DeletePlantsDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		
        dialog.dismiss();
    }
}
