package app.billing.sku;

import android.view.View;

/**
 * Dismisses the PlantNotFoundDialog first, then tells its listener the dialog was dismissed.
 */
public final class DismissAndNotifyListener implements View.OnClickListener {
	
	public final PlantNotFoundDialog dialog;
	
	public DismissAndNotifyListener(PlantNotFoundDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		
        dialog.dismiss();
        dialog.getDialogListener().onRefresh();
    }
}
