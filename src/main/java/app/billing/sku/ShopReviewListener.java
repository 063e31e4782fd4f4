/*
 * Starts the Play in-app review chain: the click asks the ReviewManager held in billingClient for
 * a review flow, and ReviewFlowListener takes over when that request completes.
 */
package app.billing.sku;

import android.view.View;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.Task;
import com.green.planto.dialog.ShopDialog;

public final class ShopReviewListener implements View.OnClickListener {
	
	public final ShopDialog dialog;
	
	public ShopReviewListener(ShopDialog dialog_) {
		dialog = dialog_;
	}
	
	@Override
    public final void onClick(View v) {
		
		Task reviewTask = ((ReviewManager) dialog.billingClient.getValue()).requestReviewFlow();
		
		reviewTask.addOnCompleteListener(new ReviewFlowListener(dialog));
    }
}
