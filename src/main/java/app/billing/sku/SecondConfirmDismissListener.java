package app.billing.sku;

import android.view.View;

import kotlin.Unit;

/**
 * Confirm button of ZenderiaInfoDialog: passes Unit to the listener, then dismisses.
 */
public final class SecondConfirmDismissListener implements View.OnClickListener {
	
	public final ZenderiaInfoDialog dialog;
	
	public SecondConfirmDismissListener(ZenderiaInfoDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		
        dialog.getDialogListener().accept(Unit.INSTANCE);
        dialog.dismiss();
    }
}
