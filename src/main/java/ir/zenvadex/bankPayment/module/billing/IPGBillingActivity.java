/*
 * Runs a bank payment screen: a presenter drives the purchase, and this activity shows a loading,
 * error and accept panel for it while serving the purchase details from its launch intent's
 * extras. The presenter calls back through the view methods, and each one posts its widget changes
 * with runOnUiThread. startPayment either launches PaymentInitiator for a result, which
 * onActivityResult hands back to the presenter, or opens a URL in a browser and sets
 * awaitingBrowserResult so that onResume re-checks login and refetches purchases on return. A
 * launch carrying the browsable category finishes at once and never builds a presenter.
 */
package ir.zenvadex.bankPayment.module.billing;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.zenvadex.Zenvadex;
import ir.zenvadex.Config;
import ir.zenvadex.Injection;
import ir.zenvadex.base.basemodule.activity.BaseActivity;
import ir.zenvadex.helper.AnimationHelper;
import ir.zenvadex.helper.DebugHelper;
import ir.zenvadex.library.FontChangeCrawler;
import ir.zenvadex.payment.domain.PaymentVariable;
import ir.zenvadex.user.domain.usecase.CheckLogin;
import ir.normebex.mpl.pecpayment.view.PaymentInitiator;

import ipg.billing.flow.BillingPresenter;
import ipg.billing.flow.BillingPresenterImpl;
import ipg.billing.flow.BillingView;
import ipg.billing.flow.ErrorStateRunnable;
import ipg.billing.flow.RetryClickListener;
import ipg.billing.flow.ShowContentRunnable;

import com.green.planto.R;
import app.billing.service.StringIds;

import java.util.Objects;

public class IPGBillingActivity extends BaseActivity implements BillingView {

    public static final String logTag = IPGBillingActivity.class.getSimpleName();
    public BillingPresenter presenter;
    /**
     * Set only when a payment URL is handed to the browser; onResume acts on it once and then
     * clears it.
     */
    public boolean awaitingBrowserResult;
    public LinearLayout containerLayout;

    public ImageView loadingImage;
    /**
     * Both are built identically in onCreate; startLoadingSpinner only ever runs spinnerAnimation.
     */
    public RotateAnimation spinnerAnimation, loadingRotateAnimation;
    public TextView loadingErrorText;
    public ImageView retryButton;
    public RelativeLayout acceptButton;
    public TextView acceptText;

    /**
     * runOnUiThread lets any thread call this; the animation repeats forever at one full turn per
     * 1000 ms.
     */
    public void startLoadingSpinner() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingImage.startAnimation(spinnerAnimation);
            }
        });
    }

    /**
     * The text is resolved on the calling thread, then ErrorStateRunnable applies it on the UI
     * thread with the login-redirect flag passed through unchanged.
     */
    public void showErrorMessage(int messageId, boolean isRedirectToLogin) {
        String errorMessage = getString(messageId);
        runOnUiThread(new ErrorStateRunnable(this, errorMessage, isRedirectToLogin));
    }

    @Override
    public void clearError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingErrorText.setText("");
            }
        });
    }

    /**
     * Produces the same panel state as showLoading(true), but with the caller's message instead of
     * the redirect text.
     */
    public void showRetryableError(final int stringId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cancelling first stops a running fade-in from showLoading(false) overriding the
                // fade-out below.
                retryButton.animate().cancel();
                retryButton.setClickable(false);
                loadingErrorText.setText(stringId);
                acceptText.animate().alpha(0.5F).setDuration(100).start();
                retryButton.animate().alpha(0F).setDuration(100).start();
                startLoadingSpinner();
            }
        });
    }

    public void setAcceptText(final int resId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                acceptText.setText(resId);
            }
        });
    }

    /**
     * Disabled means half alpha and not clickable, enabled means full alpha and clickable, each
     * with a 100 ms fade.
     */
    @Override
    public void enableAccept(final boolean enabled) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (enabled) {
                    acceptText.animate().alpha(1F).setDuration(100).start();
                    acceptButton.setClickable(true);
                } else {
                    acceptText.animate().alpha(0.5F).setDuration(100).start();
                    acceptButton.setClickable(false);
                }
            }
        });
    }

    @Override
    public void finish() {
        // The slide-bottom exit animation is applied after finishing, as in onBackPressed and the
        // early exit in onCreate.
        super.finish();
        AnimationHelper.animateActivitySlideBottomExit(this);
    }

    /**
     * Returns null when there is no intent or no "DeveloperPayload" extra.
     */
    @Override
    public String getDeveloperPayload() {
        String payload = null;
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("DeveloperPayload")) {
            payload = intent.getStringExtra("DeveloperPayload");
        }
        return payload;
    }

    /**
     * Overrides Context.getPackageName, so any caller on this activity gets the "PackageName"
     * extra rather than the app's own package, or null when the extra is absent.
     */
    @Override
    public String getPackageName() {
        String packageName = null;
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("PackageName")) {
            packageName = intent.getStringExtra("PackageName");
        }
        return packageName;
    }

    @Override
    public String getSku() {
        String sku = null;
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("SKU")) {
            sku = intent.getStringExtra("SKU");
        }
        return sku;
    }

    /**
     * The "SKUType" string is mapped through SKUTypeEnum.get; null comes back when the extra is
     * absent.
     */
    @Override
    public PaymentVariable.SKUTypeEnum getType() {
        PaymentVariable.SKUTypeEnum skuType = null;
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("SKUType")) {
            String type = intent.getStringExtra("SKUType");
            skuType = PaymentVariable.SKUTypeEnum.get(type);
        }
        return skuType;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugHelper.d(logTag + "request code: " + requestCode, "result code: " + resultCode);
        // The cast means the presenter must be a BillingPresenterImpl; null happens only when
        // onCreate took its early exit.
        if (presenter != null) {
            ((BillingPresenterImpl) presenter).onActivityResult(requestCode, resultCode, data);
        }
        // Shows the container again, since the parsian branch of startPayment hides it before
        // launching PaymentInitiator.
        containerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnimationHelper.animateActivitySlideBottomExit(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setName("IPGBillingActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenvadex_activity_ipg);

        Intent intent = getIntent();
        // A launch through a browsable link ends here before any view or presenter is set up;
        // finishing inside onCreate skips onStart and onResume.
        if (intent != null && intent.getCategories() != null &&
                intent.getCategories().contains(Intent.CATEGORY_BROWSABLE)) {
            super.finish();
            AnimationHelper.animateActivitySlideBottomExit(this);
            return;
        }

        // Elsewhere this field is cast to BillingPresenterImpl, so another BillingPresenter
        // implementation would fail with ClassCastException.
        presenter = new BillingPresenterImpl(this,
                Injection.provideUseCaseHandler(),
                ir.zenvadex.user.Injection.provideGetUserInfo(this),
                ir.zenvadex.bankPayment.Injection.provideCreateIPGOrder(this),
                ir.zenvadex.payment.Injection.provideGetPurchasesBySKU(this),
                ir.zenvadex.user.Injection.provideCheckLogin(this),
                ir.zenvadex.payment.Injection.provideConfirmOrder(this),
                ir.zenvadex.payment.Injection.provideCancelOrder(this));

        containerLayout = findViewById(R.id.container_layout);
        // Both lookups return the same view; every panel widget below is looked up inside it.
        View loadingView = findViewById(R.id.loading_view_layout);
        LinearLayout loadingViewLayout = findViewById(R.id.loading_view_layout);

        loadingImage = loadingView.findViewById(R.id.loading_view);
        retryButton = loadingView.findViewById(R.id.retry_button);
        loadingErrorText = loadingView.findViewById(R.id.loadingError_text);
        acceptButton = loadingView.findViewById(R.id.acceptLoading_button);
        acceptText = loadingView.findViewById(R.id.acceptLoading_text);
        ImageView loadingAcceptView = loadingView.findViewById(R.id.acceptLoading_view);

        // Spins a full circle around the view's own centre (0.5, 0.5 relative to self) every 1000
        // ms, forever, with a linear interpolator for constant speed.
        loadingRotateAnimation = new RotateAnimation(0F, 360F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        loadingRotateAnimation.setDuration(1000);
        loadingRotateAnimation.setRepeatCount(Animation.INFINITE);
        loadingRotateAnimation.setInterpolator(this, android.R.interpolator.linear);
        spinnerAnimation = new RotateAnimation(0F, 360F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        spinnerAnimation.setDuration(1000);
        spinnerAnimation.setRepeatCount(Animation.INFINITE);
        spinnerAnimation.setInterpolator(this, android.R.interpolator.linear);

        // The accept button, not the retry image, carries RetryClickListener.
        acceptButton.setOnClickListener(new RetryClickListener(this));

        FontChangeCrawler fontChangeCrawler = new FontChangeCrawler(getAssets(), Config.getInstance().getFont());
        fontChangeCrawler.replaceFonts((ViewGroup) findViewById(R.id.container_layout));

        // Initial state is the redirect message, a running spinner, a visible container and a
        // disabled accept button; start() runs last so every view the presenter's callbacks touch
        // is already bound.
        showLoading(true);
        runOnUiThread(new ShowContentRunnable(this, true));
        enableAccept(false);
        ((BillingPresenterImpl) presenter).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BillingPresenter currentPresenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (awaitingBrowserResult) {
            // Back from the browser: re-check login state and show the default info message
            BillingPresenterImpl billingPresenter = (BillingPresenterImpl) presenter;
            // Runs the login check synchronously on the main thread and writes the result straight
            // into the presenter's field.
            billingPresenter.loggedIn = billingPresenter.useCaseHandler
                    .executeSync(billingPresenter.checkLogin, new CheckLogin.RequestValues()).isLogin();
            ((IPGBillingActivity) billingPresenter.view).showRetryableError(StringIds.zenvadex_payment_info_message_default);
            billingPresenter.fetchPurchases(false);
            // Cleared so that later resumes, without a new browser hand-off, skip this block.
            awaitingBrowserResult = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Throws NullPointerException if the presenter was never created.
        Objects.requireNonNull((BillingPresenterImpl) presenter);
    }

    /**
     * false fades the retry image in over 500 ms and makes it clickable; true hides it, shows the
     * redirect text, dims accept and starts the spinner.
     */
    @Override
    public void showLoading(final boolean loading) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                retryButton.animate().cancel();
                if (!loading) {
                    retryButton.setClickable(true);
                    retryButton.animate().alpha(1F).setDuration(500).start();
                } else {
                    retryButton.setClickable(false);
                    loadingErrorText.setText(R.string.zenvadex_rediret_to_bank_payment);
                    acceptText.animate().alpha(0.5F).setDuration(100).start();
                    retryButton.animate().alpha(0F).setDuration(100).start();
                    startLoadingSpinner();
                }
            }
        });
    }

    public void startPayment(Zenvadex.GatewayEnum gatewayEnum, Object... objects) {
        // Does nothing once the activity is finishing, so no payment screen or browser opens from
        // a closing activity.
        if (!isFinishing()) {
            switch (gatewayEnum) {
                case parsian:
                    containerLayout.setVisibility(View.GONE);
                    // The parsian gateway expects objects[0] to be the String token and objects[1]
                    // an Integer order id; other types throw ClassCastException.
                    String token = (String) objects[0];
                    int orderId = (int) objects[1];

                    Intent intent = new Intent(this, PaymentInitiator.class);
                    intent.putExtra("Type", "1");
                    intent.putExtra("Token", token);
                    intent.putExtra("OrderID", orderId);
                    // Request code 2001 and the result come back through onActivityResult to the
                    // presenter.
                    startActivityForResult(intent, 2001);
                    break;
                default:
                    // Every other gateway treats objects[0] as a URL string and opens it with
                    // ACTION_VIEW.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse((String) objects[0]));
                    startActivity(browserIntent);
                    awaitingBrowserResult = true;
            }

        }
    }

    @Override
    public Activity getActivity() {
        // Lets the presenter reach the activity as a plain Activity.
        return this;
    }
}
