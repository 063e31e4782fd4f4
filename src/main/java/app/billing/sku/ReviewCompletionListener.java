/*
 * Last step of the in-app review chain started by ShopReviewListener: once the launched review
 * flow finishes, it records the rating in preferences, closes the ShopDialog and tells the
 * dialog's callback.
 */
package app.billing.sku;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.green.planto.dialog.ShopDialog;
import com.green.planto.interfaces.IOnDialogFragmentDismiss;

public final class ReviewCompletionListener implements OnCompleteListener {
	
	public final ShopDialog dialog;
	
	public ReviewCompletionListener(ShopDialog dialog_) {
		dialog = dialog_;
	}
	
	/**
	 * Task success is not checked, so any finish counts as rated.
	 */
	@Override
    public final void onComplete(Task it) {
		ShopDialog this_ = dialog;
		
        this_.getPrefs().preferences.edit().putBoolean("isGpRated", true).apply();
		
        this_.getPrefs().setRated(true);
        this_.dismiss();
		
        IOnDialogFragmentDismiss callback = this_.callback;
		
        callback.onDismiss();
    }
}
