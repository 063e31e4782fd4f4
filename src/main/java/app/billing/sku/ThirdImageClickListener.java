package app.billing.sku;

import android.view.View;

/**
 * Forwards to the PlantSendSupportDialog listener's onPickThirdImage. This listener never dismisses the dialog.
 */
public final class ThirdImageClickListener implements View.OnClickListener {
	
	public final PlantSendSupportDialog dialog;
	
	public ThirdImageClickListener(PlantSendSupportDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		
		dialog.getDialogListener().onPickThirdImage();
    }
}
