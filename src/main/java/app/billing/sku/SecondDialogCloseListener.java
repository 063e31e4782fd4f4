/*
 * Close handler for NotPlantDialog: clicking only calls dismiss(), with no listener call before or
 * after it.
 */
package app.billing.sku;

import android.view.View;

/**
 * Dismisses the NotPlantDialog. No listener is notified.
 */
public final class SecondDialogCloseListener implements View.OnClickListener {
	
	public final NotPlantDialog dialog;
	
	public SecondDialogCloseListener(NotPlantDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		
        dialog.dismiss();
    }
}
