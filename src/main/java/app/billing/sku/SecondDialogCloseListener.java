package app.billing.sku;

import android.view.View;

/**
 * Dismisses the MessageDialog. No listener is notified.
 */
public final class SecondDialogCloseListener implements View.OnClickListener {
	
	public final MessageDialog dialog;
	
	public SecondDialogCloseListener(MessageDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		MessageDialog this_ = dialog;
		
        this_.dismiss();
    }
}
