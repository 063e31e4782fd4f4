/*
 * Hosts the Cafebazaar purchase screen. It builds a CafebazaarPaymentPresenter from injected use
 * cases, binds the loading and accept views, and starts in-app billing setup through IabHelper.
 * The presenter starts only after setup succeeds; a failed setup, or an exception from it, ends
 * the activity with RESULT_CANCELED and RESPONSE_CODE -1011. The PaymentView methods post
 * runnables to the UI thread, so they can be called from any thread. SKU, type, package name and
 * payload come from intent extras. A purchase starts in startPurchaseFlow and its result comes
 * back through onActivityResult, which hands it to the same IabHelper.
 */
package ir.zenvadex.cafebazaar.module.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import ir.zenvadex.cafebazaar.lib.util.IabHelper;
import ir.zenvadex.helper.AnimationHelper;
import ir.zenvadex.library.FontChangeCrawler;
import ir.zenvadex.payment.domain.PaymentVariable;

import app.zenvadex.billing.R;
import app.zenvadex.billing.ui.BackClickListener;
import app.zenvadex.billing.ui.CafebazaarPaymentPresenter;
import app.zenvadex.billing.ui.ClearTextRunnable;
import app.zenvadex.billing.ui.FadeStatusRunnable;
import app.zenvadex.billing.ui.PaymentPresenter;
import app.zenvadex.billing.ui.PaymentView;
import app.zenvadex.billing.ui.SetStatusTextRunnable;
import app.zenvadex.billing.ui.ShowDisabledRunnable;
import app.zenvadex.billing.ui.ShowErrorRunnable;
import app.zenvadex.billing.ui.StartAnimationRunnable;
import app.zenvadex.billing.ui.ToggleButtonRunnable;
import app.zenvadex.billing.ui.UpdateAcceptRunnable;

import java.util.Objects;

/**
 * Activity to process cafebazaar service purchases by user
 */
public class CafebazaarPaymentActivity extends Activity implements PaymentView {
    /**
     * Log tag used when billing setup fails.
     */
    public static final String TAG = CafebazaarPaymentActivity.class.getSimpleName();
    
    public LinearLayout containerLayout;
    public ImageView loadingView;
    public ImageView retryButton;
    public TextView loadingErrorText;
    public RelativeLayout acceptLoadingButton;
    public TextView acceptLoadingText;
 
    /**
     * Both spinners are built in onCreate.
     */
    public RotateAnimation loadingAnimation;
    public RotateAnimation acceptLoadingAnimation;
    public PaymentPresenter presenter;

    /**
     * Created in onCreate with the public key from the payment config; onActivityResult skips
     * forwarding while this is null.
     */
    public IabHelper iabHelper;

    /**
     * Entry point for the accept action. The button is disabled first, so repeated taps do nothing
     * until it is enabled again; then the screen either closes or the presenter restarts the
     * purchase.
     */
    public static void onAcceptClick(CafebazaarPaymentActivity activity, boolean shouldFinish, View view) {
        activity.enableAccept(false);
        if (shouldFinish) {
            activity.finish();
        } else {
            // Get starting to accept purchase again
            ((CafebazaarPaymentPresenter) activity.presenter).start();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.zenvadex_activity_payment);

          // The presenter gets this activity as its view, plus the handler and the user info,
          // create order, purchase lookup, login check, confirm and cancel use cases; code casts
          // it back to CafebazaarPaymentPresenter wherever start() is needed.
          presenter = new CafebazaarPaymentPresenter (
                this,
                Injection.provideUseCaseHandler(),
                ir.zenvadex.user.Injection.provideGetUserInfo(this),
                ir.zenvadex.cafebazaar.Injection.provideCreateOrder(this),
                ir.zenvadex.payment.Injection.provideGetPurchasesBySKU(this),
                ir.zenvadex.user.Injection.provideCheckLogin(this),
                ir.zenvadex.cafebazaar.Injection.provideConfirmOrderCafebazaar(this),
                ir.zenvadex.payment.Injection.provideCancelOrder(this)


        );

        containerLayout = (LinearLayout) findViewById(R.id.container_layout);

        // The status and accept views are looked up inside the loading layout, not across the
        // whole content view.
        LinearLayout loadingLayout = (LinearLayout) findViewById(R.id.loading_view_layout);

        loadingView = (ImageView)loadingLayout.findViewById(R.id.loading_view);
        retryButton = (ImageView)loadingLayout.findViewById(R.id.retry_button);
        loadingErrorText = (TextView)loadingLayout.findViewById(R.id.loadingError_text);
        acceptLoadingButton = (RelativeLayout)loadingLayout.findViewById(R.id.acceptLoading_button);
        acceptLoadingText = (TextView)loadingLayout.findViewById(R.id.acceptLoading_text);
        ImageView acceptLoadingView = (ImageView)loadingLayout.findViewById(R.id.acceptLoading_view);

        // A pivot of RELATIVE_TO_SELF 0.5 turns the view about its centre; 0 to 360 degrees over
        // 1000 ms, with INFINITE repeats and a linear interpolator, gives one steady turn per
        // second.
        loadingAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        loadingAnimation.setDuration(1000);
        loadingAnimation.setRepeatCount(Animation.INFINITE);
        loadingAnimation.setInterpolator(this, android.R.interpolator.linear);
      
        acceptLoadingAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        acceptLoadingAnimation.setDuration(1000);
        acceptLoadingAnimation.setRepeatCount(Animation.INFINITE);
        acceptLoadingAnimation.setInterpolator(this, android.R.interpolator.linear);

        acceptLoadingButton.setOnClickListener(new BackClickListener(this));

        // Applies the configured font to every view under the container.
        FontChangeCrawler crawler = new FontChangeCrawler(getAssets(), Config.getInstance().getFont());
        ViewGroup title = (ViewGroup)findViewById(R.id.container_layout);
        crawler.replaceFonts(title);

        // The screen starts in the loading state with accept disabled, until the presenter changes
        // it.
        showLoading(true);
        runOnUiThread(new FadeStatusRunnable(this, true));
        enableAccept(false);

        iabHelper = new IabHelper(this, ir.zenvadex.payment.Config.getInstance().getCafebazaarPublicKey());

        // initialized our purchase system
        try {
            // The setup listener decides what happens next. On failure it returns -1011 with
            // RESULT_CANCELED and finishes without starting the presenter.
            iabHelper.startSetup(result -> {
                if (!result.isSuccess()) {
                    Log.e (TAG, "Problem setting up In-app Billing / Not found CafeBazaar: " + result);

                    Intent intent = new Intent();
                    intent.putExtra("RESPONSE_CODE", -1011);
                    setResult(RESULT_CANCELED, intent);
                    this.finish();
                    return;
                }

                ((CafebazaarPaymentPresenter) presenter).start();
            });
        } catch (Exception ex) {
            // An exception thrown by startSetup itself is reported the same way as a failed setup.
            Intent intent = new Intent();
            intent.putExtra("RESPONSE_CODE", -1011);
            setResult(RESULT_CANCELED, intent);
            this.finish();
        }
      
          
    }

    /**
     * The slide-bottom exit animation follows every finish, including those from a setup failure
     * and from onAcceptClick.
     */
    @Override
    public void  finish() {
        super.finish ();
        AnimationHelper.animateActivitySlideBottomExit(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
   }

    @Override
    public void onStart () {
          super.onStart();
          // Throws NullPointerException if the activity starts while no presenter is set.
          Objects.requireNonNull((CafebazaarPaymentPresenter) presenter);
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data){
            // The container is shown again before the billing result is handled.
            containerLayout.setVisibility(View.VISIBLE);

        // The cast treats the presenter's view as this activity type, which onCreate passes in as
        // this; the default info message then goes through showMessage.
        if (presenter != null)
            ((CafebazaarPaymentActivity) ((CafebazaarPaymentPresenter) presenter).view)
                    .showMessage(app.zenvadex.payment.R.string.zenvadex_payment_info_message_default);

        if (iabHelper != null)
            iabHelper.handleActivityResult (requestCode, resultCode, data);
    }


    /**
     * Uses the same exit animation as finish.
     */
    @Override
    public void onBackPressed() {
            super.onBackPressed();
        AnimationHelper.animateActivitySlideBottomExit(this);

    }




    /**
     * runOnUiThread runs the runnable at once on the UI thread, or queues it when called from
     * another thread. The view methods below rely on this so the presenter can call them from
     * background threads.
     */
    @Override
    public void showLoading(boolean show) {
        runOnUiThread(new ToggleButtonRunnable(this, show));
    }

    public void hideLoadingError() {
        runOnUiThread(new StartAnimationRunnable(this));
    }

    /**
     * The string resource is resolved on the calling thread before the runnable is posted.
     */
    public void showLoadingErrorMessage(int errorText, boolean showRetry) {
        String str = getString(errorText);
        runOnUiThread(new ShowErrorRunnable(this, str, showRetry));
    }

    /**
     * Unlike its neighbours, this method changes visibility directly, so it must be called on the
     * UI thread.
     */
    public void setContainerHidden(boolean hidden) {
        containerLayout.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void enableAccept(boolean enable) {
        runOnUiThread(new UpdateAcceptRunnable(this, enable));
    }


    @Override
    public void clearError() {
        runOnUiThread(new ClearTextRunnable(this));
    }

    public void showMessage(int message) {
        runOnUiThread(new SetStatusTextRunnable(this, message));
    }


    public void showErrorMessage(int errorText) {
        runOnUiThread(new ShowDisabledRunnable(this, errorText));
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getSku() {
        // Each extra getter returns null when the intent or its extra is absent.
        if (getIntent() != null && getIntent().hasExtra("SKU")) {
            return getIntent().getStringExtra("SKU");
        }
        return null;
    }

    @Override
    public PaymentVariable.SKUTypeEnum getType() {
        if (getIntent() != null && getIntent().hasExtra("SKUType")) {
            // The SKUType text is mapped to an enum value through SKUTypeEnum.get.
            return PaymentVariable.SKUTypeEnum.get(getIntent().getStringExtra("SKUType"));
        }
        return null;
    }

    @Override
    public String getPackageName() {
        if (getIntent() != null && getIntent().hasExtra("PackageName")) {
            return getIntent().getStringExtra("PackageName");
        }
        return null;
    }

    @Override
    public String getDeveloperPayload() {
        if (getIntent() != null && getIntent().hasExtra("DeveloperPayload")) {
            return getIntent().getStringExtra("DeveloperPayload");
        }
        return null;
    }

    /**
     * Uses request code 3001. getType() must be non-null here, so the intent needs an SKUType
     * extra; the developer payload may be null.
     */
    public void startPurchaseFlow(String sku, IabHelper.OnIabPurchaseFinishedListener purchaseFinished) {
        iabHelper.launchPurchaseFlow(this, sku, getType().getStringValue(), 3001, purchaseFinished, getDeveloperPayload());
    }

}
