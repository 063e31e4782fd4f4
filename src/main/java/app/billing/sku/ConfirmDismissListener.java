package app.billing.sku;

import android.view.View;

import kotlin.Unit;

/**
 * Confirm button of ConfirmDialog: passes Unit to the dialog's listener, then dismisses the
 * dialog.
 */
public final class ConfirmDismissListener implements View.OnClickListener {
	
	public final ConfirmDialog dialog;
	
	public ConfirmDismissListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		ConfirmDialog this_ = dialog;
		
		this_.listener.onConfirm(Unit.INSTANCE);
        this_.dismiss();
    }
}
