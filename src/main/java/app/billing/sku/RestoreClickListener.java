package app.billing.sku;

import android.view.View;

import kotlin.Unit;

/**
 * Passes a restore request with Unit to the OptionsDialog listener. This listener never dismisses
 * the dialog.
 */
public final class RestoreClickListener implements View.OnClickListener {
	
	public final OptionsDialog dialog;
	
	public RestoreClickListener(OptionsDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		OptionsDialog this_ = dialog;
		
		this_.listener.onRestore(Unit.INSTANCE);
    }
}
