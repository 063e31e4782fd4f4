package app.billing.sku;

import android.view.View;

import kotlin.Unit;

/**
 * Passes a reset request with Unit to the OptionsDialog listener. This listener never dismisses
 * the dialog.
 */
public final class ResetClickListener implements View.OnClickListener {
	
	public final OptionsDialog dialog;
	
	public ResetClickListener(OptionsDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		OptionsDialog this_ = dialog;
		
		this_.listener.onReset(Unit.INSTANCE);
    }
}
