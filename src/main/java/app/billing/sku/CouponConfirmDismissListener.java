package app.billing.sku;

import android.view.View;

import kotlin.Unit;

/**
 * Confirm button of DeletePlantsDialog: passes Unit to the listener, then dismisses.
 */
public final class CouponConfirmDismissListener implements View.OnClickListener {
	
	public final DeletePlantsDialog dialog;
	
	public CouponConfirmDismissListener(DeletePlantsDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		
        dialog.getListener().accept(Unit.INSTANCE);
        dialog.dismiss();
    }
}
