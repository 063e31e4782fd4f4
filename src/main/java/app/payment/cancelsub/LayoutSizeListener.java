package app.payment.cancelsub;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import ir.zenvadex.payment.module.cancelsub.CancelSubActivity;

public class LayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CancelSubActivity activity;

    public LayoutSizeListener(CancelSubActivity activity) {
        this.activity = activity;
    }

    // Sizes the loading overlay to the measured dialog layout
    public void onGlobalLayout() {
        // retryCount holds the height and loadCount the width. LayoutParams takes width first,
        // then height.
        this.activity.retryCount = this.activity.dialogViewLayout.getMeasuredHeight();
        this.activity.loadCount = this.activity.dialogViewLayout.getMeasuredWidth();
        // Runs on every global layout pass; new params (which lay out again) only when the size changed.
        android.view.ViewGroup.LayoutParams params = this.activity.loadingContainer.getLayoutParams();
        if (params.width != this.activity.loadCount || params.height != this.activity.retryCount)
            this.activity.loadingContainer.setLayoutParams(new RelativeLayout.LayoutParams(this.activity.loadCount, this.activity.retryCount));
    }
}
