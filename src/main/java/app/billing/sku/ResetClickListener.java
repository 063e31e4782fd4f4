package app.billing.sku;

import android.view.View;

import kotlin.Unit;

/**
 * Passes a reset request with Unit to the PlantNotFoundDialog listener. This listener never dismisses
 * the dialog.
 */
public final class ResetClickListener implements View.OnClickListener {
	
	public final PlantNotFoundDialog dialog;
	
	public ResetClickListener(PlantNotFoundDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		
		dialog.getDialogListener().onEdit(Unit.INSTANCE);
    }
}
