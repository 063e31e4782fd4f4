/*
 * Handles the result of requestReviewFlow for ShopDialog: on success it launches the review flow
 * with the returned ReviewInfo and chains ReviewCompletionListener; on failure it shows a fixed
 * toast message and the chain stops there.
 */
package app.billing.sku;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.green.planto.dialog.ShopDialog;

import app.billing.toast.ToastHelper;

public final class ReviewFlowListener implements OnCompleteListener {
	
	public final ShopDialog dialog;
	
	public ReviewFlowListener(ShopDialog dialog_) {
		dialog = dialog_;
	}
	
	@Override
    public final void onComplete(Task task) {
		
        if (task.isSuccessful()) {
            Object result_ = task.getResult();
			
            // A successful request yields a ReviewInfo, which launchReviewFlow needs together with
            // the hosting activity.
            ReviewInfo reviewInfo = (ReviewInfo) result_;
			
            Task flowTask = ((ReviewManager) dialog.billingClient.getValue()).launchReviewFlow(dialog.requireActivity(), reviewInfo);
			
            flowTask.addOnCompleteListener(new ReviewCompletionListener(dialog));
        }
		
        else {
                    ((ToastHelper) dialog.shopRepository.getValue()).show("مشکلی رخ داده است، بعدا تلاش کنید");
                }
    }
}
