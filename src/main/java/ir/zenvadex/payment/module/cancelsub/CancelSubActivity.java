/*
 * Shows a dialog-style screen for cancelling a subscription, driven by a presenter through the
 * CancelSubView callbacks. newIntent packs the purchase token and post-paid flag into extras,
 * which getPurchaseToken and isPostPaid read back. onCreate wires views, spinner animations and
 * click listeners, shows the loading state, then asks the presenter to start. The presenter then
 * toggles loading, retry, error text and the accept button through the setters, each of which
 * posts its view work with runOnUiThread. Closing and back presses go ahead only when the
 * presenter's boolean answer allows it.
 */
package ir.zenvadex.payment.module.cancelsub;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.zenvadex.Config;
import ir.zenvadex.Injection;
import ir.zenvadex.base.BasePresenter;
import ir.zenvadex.base.basemodule.activity.BaseActivity;
import ir.zenvadex.helper.AnimationHelper;
import ir.zenvadex.helper.DebugHelper;
import ir.zenvadex.library.DeviceInfoLibrary;
import ir.zenvadex.library.FontChangeCrawler;

import com.green.planto.R;
import app.payment.cancelsub.ButtonAlphaUpdater;
import app.payment.cancelsub.ViewFadeRunnable;
import app.payment.cancelsub.ClearAnimationRunnable;
import app.payment.cancelsub.StartAnimationRunnable;
import app.payment.cancelsub.ClearFadeAnimationRunnable;
import app.payment.cancelsub.ClearProgressAnimationRunnable;
import app.payment.cancelsub.AcceptClickListener;
import app.payment.cancelsub.RetryClickListener;
import app.payment.cancelsub.BackClickListener;
import app.payment.cancelsub.DismissClickListener;
import app.payment.cancelsub.LayoutSizeListener;
import app.payment.cancelsub.CancelSubPresenter;
import app.payment.cancelsub.CancelSubView;
import app.payment.cancelsub.CancelSubPresenter2;

public class CancelSubActivity extends BaseActivity implements CancelSubView {

    public static final String TAG = CancelSubActivity.class.getSimpleName();
    /**
     * Extra keys shared by newIntent and the two getters, so a renamed key must change in all
     * three places.
     */
    private static final String INTENT_PURCHASE_TOKEN = "INTENT_PURCHASE_TOKEN";
    private static final String INTENT_IS_POST_PAID = "INTENT_IS_POST_PAID";

    /**
     * Assigned in setPresenter; onCreate, closeScreen and onBackPressed all call into it.
     */
    public CancelSubPresenter presenter;

    public LinearLayout containerLayout;

    public TextView productText;

    public TextView appText;

    public TextView typeText;

    public ImageView iconImage;

    public TextView errorText;

    public RelativeLayout acceptButton;

    public TextView acceptText;

    public ImageView acceptSpinner;

    public RelativeLayout returnButton;

    public ImageView loadingImage;

    public ImageView retryButton;

    public TextView loadingErrorText;

    public LinearLayout loadingContainer;

    public RotateAnimation loadingRotation;

    public RotateAnimation acceptLoadingRotation;

    public LinearLayout dialogViewLayout;


    public RelativeLayout acceptLoadingButton;
    public TextView acceptLoadingText;
    public ImageView acceptLoadingView;

    public int retryCount = 0;
    public int loadCount = 0;

    public CancelSubActivity() {
        // Required empty public constructor
    }

    /**
     * isPostPaid must not be null: putBoolean takes a primitive, so unboxing a null Boolean throws
     * NullPointerException.
     */
    public static Intent newIntent(Context context, String token, Boolean isPostPaid) {
        Intent intent = new Intent(context, CancelSubActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_PURCHASE_TOKEN, token);
        bundle.putBoolean(INTENT_IS_POST_PAID, isPostPaid);
        intent.putExtras(bundle);
        DebugHelper.d(TAG, "getInstance");
        return intent;
    }

    /**
     * Falls back to false when there is no intent or the extra was never put, so a missing flag
     * reads as not post-paid.
     */
    public Boolean isPostPaid() {
        if (getIntent() != null && getIntent().hasExtra(INTENT_IS_POST_PAID)) {
            return getIntent().getBooleanExtra(INTENT_IS_POST_PAID, false);
        }
        return false;
    }

    /**
     * Returns null rather than an empty string when the token extra is absent, so callers must
     * handle null.
     */
    public String getPurchaseToken() {
        if (getIntent() != null && getIntent().hasExtra(INTENT_PURCHASE_TOKEN)) {
            return (getIntent().getStringExtra(INTENT_PURCHASE_TOKEN));
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DebugHelper.d(TAG, "onCreate");
        // Set before super.onCreate, so the name is already in place while the base class runs its
        // own onCreate.
        setName("CancelSubscribeActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenvadex_activity_cancel_sub);

        // Portrait is forced only below Android 8.0 (API 26); on O and later the orientation is
        // left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        AnimationHelper.animateActivitySlideBottomStart(this);

        // The instance is not stored here; the presenter field is filled only through
        // setPresenter, and onInitialize at the end of this method depends on it being set by
        // then.
        new CancelSubPresenter2(this,
                Injection.provideUseCaseHandler(),
                ir.zenvadex.user.Injection.provideCheckLogin(this),
                ir.zenvadex.payment.Injection.provideGetPurchasesByPurchaseToken(this),
                ir.zenvadex.payment.Injection.provideCancelSubscribe(this)
        );

        containerLayout = (LinearLayout) findViewById(R.id.container_layout);

        dialogViewLayout = (LinearLayout) findViewById(R.id.dialog_view_layout);
        // Same view as dialogViewLayout, looked up again to scope the child lookups that follow.
        View dialogView = findViewById(R.id.dialog_view_layout);
        productText = (TextView) dialogView.findViewById(R.id.product_text);
        appText = (TextView) dialogView.findViewById(R.id.app_text);
        typeText = (TextView) dialogView.findViewById(R.id.type_text);
        iconImage = (ImageView) dialogView.findViewById(R.id.icon_image);
        errorText = (TextView) dialogView.findViewById(R.id.error_text);
        acceptButton = (RelativeLayout) dialogView.findViewById(R.id.accept_button);
        acceptText = (TextView) dialogView.findViewById(R.id.accept_text);
        acceptSpinner = (ImageView) dialogView.findViewById(R.id.accept_loading);

        returnButton = (RelativeLayout) dialogView.findViewById(R.id.return_button);

        loadingContainer = (LinearLayout) findViewById(R.id.loading_view_layout);
        View loadingView = findViewById(R.id.loading_view_layout);
        loadingImage = (ImageView) loadingView.findViewById(R.id.loading_image);
        retryButton = (ImageView) loadingView.findViewById(R.id.retry_button);
        loadingErrorText = (TextView) loadingView.findViewById(R.id.loadingError_text);
        acceptLoadingButton = (RelativeLayout) loadingView.findViewById(R.id.acceptLoading_button);
        acceptLoadingText = (TextView) loadingView.findViewById(R.id.acceptLoading_text);
        acceptLoadingView = (ImageView) loadingView.findViewById(R.id.acceptLoading_view);

        // One full turn around the view's centre every 1000 ms, repeating forever; the linear
        // interpolator keeps the speed constant with no easing at each turn.
        loadingRotation = new RotateAnimation(
                0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        loadingRotation.setDuration(1000);
        loadingRotation.setRepeatCount(Animation.INFINITE);
        loadingRotation.setInterpolator(this, android.R.interpolator.linear);

        acceptLoadingRotation = new RotateAnimation(
                0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        acceptLoadingRotation.setDuration(1000);
        acceptLoadingRotation.setRepeatCount(Animation.INFINITE);
        acceptLoadingRotation.setInterpolator(this, android.R.interpolator.linear);

        // Swaps fonts only within the container_layout subtree, so views outside it keep their
        // default font.
        FontChangeCrawler fontChanger = new FontChangeCrawler(getAssets(), Config.getInstance().getFont());
        fontChanger.replaceFonts((ViewGroup) findViewById(R.id.container_layout));

        // Shows the icon of the package named in Config, not necessarily this app's own icon.
        iconImage.setImageDrawable(DeviceInfoLibrary.getApplicationIcon(
                this, Config.getInstance().getApplicationPackageName()));

        acceptButton.setOnClickListener(new AcceptClickListener(this));
        // The accept button inside the loading panel gets the retry listener, while the dialog's
        // accept button gets the accept listener.
        acceptLoadingButton.setOnClickListener(new RetryClickListener(this));
        returnButton.setOnClickListener(new BackClickListener(this));
        // A tap on the outer container, outside the dialog's own clickable views, goes to the
        // dismiss listener.
        containerLayout.setOnClickListener(new DismissClickListener(this));

        // Initial visual state is set before the presenter starts, so the screen opens with the
        // loading spinner showing.
        runOnUiThread(new ViewFadeRunnable(this, false));
        runOnUiThread(new ButtonAlphaUpdater(this, true));
        setLoadingVisible(true);
        dialogViewLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutSizeListener(this));
        // Called last so every view, animation and listener exists before the presenter begins
        // pushing updates.
        presenter.onInitialize();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void setPresenter(BasePresenter basePresenter) {
        // The cast throws ClassCastException if any presenter other than a CancelSubPresenter is
        // passed.
        presenter = (CancelSubPresenter) basePresenter;
    }

    @Override
    public void setLoadingError(String message) {
        // Posted to the UI thread so the presenter may report errors from a background thread;
        // null hides the text.
        runOnUiThread(new SetLoadingErrorTask(this, message));
    }

    @Override
    public void setAcceptLoadingText(String message) {
        runOnUiThread(new SetAcceptTextTask(this, message));
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cancelling first stops an earlier fade still in progress from overriding this
                // one when calls arrive quickly.
                loadingImage.animate().cancel();

                if (visible) {
                    runOnUiThread(new StartAnimationRunnable(CancelSubActivity.this));
                    // Fades in over 500 ms but out over only 100 ms, so hiding feels immediate.
                    loadingImage.animate()
                            .alpha(1f)
                            .setDuration(500)
                            .start();
                } else {
                    loadingImage.animate()
                            .alpha(0f)
                            .setDuration(100)
                            .start();
                    runOnUiThread(new ClearAnimationRunnable(CancelSubActivity.this));
                }
            }
        });
    }

    @Override
    public void setRetryVisible(boolean visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                retryButton.animate().cancel();

                if (visible) {
                    // Clickability changes at once rather than after the fade, so a fading-out
                    // retry button cannot be tapped.
                    retryButton.setClickable(true);
                    retryButton.animate()
                            .alpha(1f)
                            .setDuration(500)
                            .start();
                } else {
                    retryButton.setClickable(false);
                    retryButton.animate()
                            .alpha(0f)
                            .setDuration(100)
                            .start();
                }
            }
        });
    }

    @Override
    public void setAcceptEnabled(boolean enable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                acceptLoadingText.animate().cancel();

                if (enable) {
                    acceptLoadingButton.setClickable(true);
                    // The disabled state swaps to a plain background and dims the text to half
                    // alpha, along with blocking clicks.
                    acceptLoadingButton.setBackgroundResource(R.drawable.zenvadex_dialog_button_accent_selector);
                    acceptLoadingText.animate()
                            .alpha(1f)
                            .setDuration(100)
                            .start();
                } else {
                    acceptLoadingButton.setClickable(false);
                    acceptLoadingButton.setBackgroundResource(R.drawable.zenvadex_dialog_button_accent_background);
                    acceptLoadingText.animate()
                            .alpha(0.5f)
                            .setDuration(100)
                            .start();
                }
            }
        });
    }

    @Override
    public void closeScreen() {
        // The activity finishes only when presenter.finish() returns true; the slide-out
        // transition is applied right after super.finish.
        if (presenter.finish()) {
            super.finish();
            AnimationHelper.animateActivitySlideBottomExit(this);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // When the presenter returns true it has handled the back press and the default close is
        // skipped.
        if (!presenter.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Errors while clearing the icon and animations are logged and swallowed so
        // super.onDestroy still runs.
        try {
            iconImage.setImageResource(0);
            runOnUiThread(new ClearAnimationRunnable(this));
            runOnUiThread(new ClearFadeAnimationRunnable(this));
            runOnUiThread(new ClearProgressAnimationRunnable(this));
        } catch (Exception e) {
            DebugHelper.e(TAG, e);
        }

        super.onDestroy();
    }

}
