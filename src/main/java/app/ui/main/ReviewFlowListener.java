/*
 * Completes the in-app review sequence. When the ReviewInfo request task succeeds, the review flow
 * is launched on the main activity and a TaskCompleteListener holding the request task is attached
 * to the launch task. When the request fails, an Error toast is shown through the activity's
 * repository value.
 */
package app.ui.main;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.green.planto.ui.BaseActivity;
import com.green.planto.ui.MainActivity;

import app.billing.toast.ToastHelper;

public final class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {

    public final ReviewManager manager;
    public final MainActivity activity;

    public ReviewFlowListener(ReviewManager reviewManager, MainActivity activity) {

        this.manager = reviewManager;
        this.activity = activity;
    }

    @Override
    public final void onComplete(final Task<ReviewInfo> task) {

        ReviewFlowListener.handleComplete(this.manager, this.activity, task);
    }

    private static void handleComplete(ReviewManager reviewManager, BaseActivity _this, Task task) {

        if (task.isSuccessful()) {
            // getResult is read only inside the success branch, since a failed request task has no
            // ReviewInfo to give.
            var deep = reviewManager.launchReviewFlow(_this, (ReviewInfo) task.getResult());
            deep.addOnCompleteListener(new TaskCompleteListener(task));
        } else {
            ((ToastHelper) _this.repository.getValue()).show("Error");
        }
    }
}
