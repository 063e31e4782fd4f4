package app.billing.sku;

import android.view.View;

/**
 * Cancel button of CouponDialog: dismisses the dialog without notifying its listener.
 */
public final class CancelDialogListener implements View.OnClickListener {
	
	public final CouponDialog dialog;
	
	public CancelDialogListener(CouponDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		CouponDialog this_ = dialog;
		
        this_.dismiss();
    }
}
