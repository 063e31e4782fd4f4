package app.billing.sku;

import android.view.View;

import kotlin.Unit;

/**
 * Confirm button of NoticeDialog: passes Unit to the listener, then dismisses.
 */
public final class SecondConfirmDismissListener implements View.OnClickListener {
	
	public final NoticeDialog dialog;
	
	public SecondConfirmDismissListener(NoticeDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		NoticeDialog this_ = dialog;
		
        this_.listener.onConfirm(Unit.INSTANCE);
        this_.dismiss();
    }
}
