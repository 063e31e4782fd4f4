package app.billing.sku;

import android.view.View;

import kotlin.Unit;

/**
 * Passes a restore request with Unit to the PlantNotFoundDialog listener. This listener never dismisses
 * the dialog.
 */
public final class RestoreClickListener implements View.OnClickListener {
	
	public final PlantNotFoundDialog dialog;
	
	public RestoreClickListener(PlantNotFoundDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		
		dialog.getDialogListener().onDelete(Unit.INSTANCE);
    }
}
