package app.billing.sku;

import android.view.View;

/**
 * Dismisses the OptionsDialog without notifying its listener.
 */
public final class FourthDialogCloseListener implements View.OnClickListener {
	
	public final OptionsDialog dialog;
	
	public FourthDialogCloseListener(OptionsDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		OptionsDialog this_ = dialog;
		
        this_.dismiss();
    }
}
