package app.billing.sku;

import android.view.View;

/**
 * Forwards to the SyncDialog listener's onSync. This listener never dismisses the dialog.
 */
public final class SyncClickListener implements View.OnClickListener {
	
	public final SyncDialog dialog;
	
	public SyncClickListener(SyncDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		SyncDialog this_ = dialog;
		
		this_.listener.onSync();
    }
}
