/*
 * Runs when ShopDialog's bottom sheet is shown, so the sheet's container view already exists and
 * can be looked up by the Material design_bottom_sheet id.
 */
package app.billing.sku;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.green.planto.R;
import com.green.planto.dialog.ShopDialog;

public final class ShopSheetShowListener implements DialogInterface.OnShowListener {
	
	public final ShopDialog dialog;
	
	public ShopSheetShowListener(ShopDialog dialog_) {
		dialog = dialog_;
	}
	
	@Override
	public final void onShow(DialogInterface it) {
		// make the bottom sheet container transparent
        View bottomSheet = ((BottomSheetDialog) it).findViewById(R.id.design_bottom_sheet);
		
        // A missing container is skipped rather than failing.
        if (bottomSheet != null) bottomSheet.setBackgroundColor(Color.TRANSPARENT);
    }
}
