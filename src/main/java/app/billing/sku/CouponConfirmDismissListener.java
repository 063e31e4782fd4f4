package app.billing.sku;

import android.view.View;

import kotlin.Unit;

/**
 * Confirm button of CouponDialog: passes Unit to the listener, then dismisses.
 */
public final class CouponConfirmDismissListener implements View.OnClickListener {
	
	public final CouponDialog dialog;
	
	public CouponConfirmDismissListener(CouponDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		CouponDialog this_ = dialog;
		
        this_.listener.onConfirm(Unit.INSTANCE);
        this_.dismiss();
    }
}
