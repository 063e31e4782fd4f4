package app.billing.sku;

import android.view.View;

/**
 * Dismisses the OptionsDialog first, then tells its listener the dialog was dismissed.
 */
public final class DismissAndNotifyListener implements View.OnClickListener {
	
	public final OptionsDialog dialog;
	
	public DismissAndNotifyListener(OptionsDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		OptionsDialog this_ = dialog;
		
        this_.dismiss();
        this_.listener.notifyDismissed();
    }
}
