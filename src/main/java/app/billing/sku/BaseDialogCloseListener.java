package app.billing.sku;

import android.view.View;

/**
 * Close button of ConfirmDialog: dismisses the dialog without notifying its listener.
 */
public final class BaseDialogCloseListener implements View.OnClickListener {
	
	public final ConfirmDialog dialog;
	
	public BaseDialogCloseListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		ConfirmDialog this_ = dialog;
		
        this_.dismiss();
    }
}
