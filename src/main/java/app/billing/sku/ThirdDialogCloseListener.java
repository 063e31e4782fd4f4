/*
 * Close handler for PestNotFoundDialog: clicking only calls dismiss(), and no listener is told
 * about it.
 */
package app.billing.sku;

import android.view.View;

/**
 * Dismisses the PestNotFoundDialog. No listener is notified.
 */
public final class ThirdDialogCloseListener implements View.OnClickListener {
	
	public final PestNotFoundDialog dialog;
	
	public ThirdDialogCloseListener(PestNotFoundDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		
        dialog.dismiss();
    }
}
