package app.billing.sku;

import android.view.View;

/**
 * Dismisses the InfoDialog. No listener is notified.
 */
public final class ThirdDialogCloseListener implements View.OnClickListener {
	
	public final InfoDialog dialog;
	
	public ThirdDialogCloseListener(InfoDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		InfoDialog this_ = dialog;
		
        this_.dismiss();
    }
}
