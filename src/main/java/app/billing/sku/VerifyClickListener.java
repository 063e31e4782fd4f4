package app.billing.sku;

import android.view.View;

/**
 * Forwards to the SyncDialog listener's onVerify. This listener never dismisses the dialog.
 */
public final class VerifyClickListener implements View.OnClickListener {
	
	public final SyncDialog dialog;
	
	public VerifyClickListener(SyncDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		SyncDialog this_ = dialog;
		
		this_.listener.onVerify();
    }
}
