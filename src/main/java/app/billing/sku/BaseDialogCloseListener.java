package app.billing.sku;

import android.view.View;

/**
 * Close button of ActionRequiredDialog: dismisses the dialog without notifying its listener.
 */
public final class BaseDialogCloseListener implements View.OnClickListener {
	
	public final ActionRequiredDialog dialog;
	
	public BaseDialogCloseListener(ActionRequiredDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		
        dialog.dismiss();
    }
}
