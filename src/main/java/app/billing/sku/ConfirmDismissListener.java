package app.billing.sku;

import android.view.View;

import kotlin.Unit;

/**
 * Confirm button of ActionRequiredDialog: passes Unit to the dialog's listener, then dismisses the
 * dialog.
 */
public final class ConfirmDismissListener implements View.OnClickListener {
	
	public final ActionRequiredDialog dialog;
	
	public ConfirmDismissListener(ActionRequiredDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		
		dialog.listener.accept(Unit.INSTANCE);
        dialog.dismiss();
    }
}
