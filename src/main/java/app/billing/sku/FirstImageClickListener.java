package app.billing.sku;

import android.view.View;

/**
 * Forwards to the PlantSendSupportDialog listener's onPickFirstImage. This listener never dismisses the dialog.
 */
public final class FirstImageClickListener implements View.OnClickListener {
	
	public final PlantSendSupportDialog dialog;
	
	public FirstImageClickListener(PlantSendSupportDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		
		dialog.getDialogListener().onPickFirstImage();
    }
}
