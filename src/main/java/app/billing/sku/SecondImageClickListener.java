package app.billing.sku;

import android.view.View;

/**
 * Forwards to the PlantSendSupportDialog listener's onPickSecondImage. This listener never dismisses the dialog.
 */
public final class SecondImageClickListener implements View.OnClickListener {
	
	public final PlantSendSupportDialog dialog;
	
	public SecondImageClickListener(PlantSendSupportDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		
        dialog.getDialogListener().onPickSecondImage();
    }
}
