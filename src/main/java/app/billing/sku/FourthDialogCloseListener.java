/*
 * Close handler for PlantNotFoundDialog: a click only calls dismiss(), so the dialog listener is
 * never told, unlike DismissAndNotifyListener.
 */
package app.billing.sku;

import android.view.View;

/**
 * Dismisses the PlantNotFoundDialog without notifying its listener.
 */
public final class FourthDialogCloseListener implements View.OnClickListener {
	
	public final PlantNotFoundDialog dialog;
	
	public FourthDialogCloseListener(PlantNotFoundDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		
        dialog.dismiss();
    }
}
