/*
 * Drives a cancel-subscription screen as a two-state machine. In init_info it looks up the
 * purchase by the activity's purchase token, and PurchaseLookupCallback receives the result. In
 * confirm_dialogue it shows the SKU details, and onAccept sends the cancel request with
 * CancelSubscribeCallback receiving the outcome. setState wipes the shared widgets before laying
 * out the new state, and showError, onAccept and onRetry all branch on the same state field. Every
 * view call casts to CancelSubActivity, so the view passed in must be that activity, and finish
 * turns the outcome flags into the screen's result.
 */
package app.payment.cancelsub;

import android.app.Activity;
import android.content.Intent;

import com.green.planto.R;
import ir.zenvadex.base.UseCaseHandler;
import ir.zenvadex.helper.DebugHelper;
import ir.zenvadex.payment.domain.PaymentVariable;
import ir.zenvadex.payment.domain.model.SKUDetail;
import ir.zenvadex.payment.domain.model.SonPurchase;
import ir.zenvadex.payment.domain.usecase.CancelSubscribe;
import ir.zenvadex.payment.domain.usecase.GetPurchasesByPurchaseToken;
import ir.zenvadex.payment.module.cancelsub.CancelSubActivity;
import ir.zenvadex.payment.module.cancelsub.CancelSubContract;
import ir.zenvadex.payment.module.cancelsub.SetAcceptTextTask;
import ir.zenvadex.payment.module.cancelsub.SetLoadingErrorTask;
import ir.zenvadex.user.domain.usecase.CheckLogin;

public class CancelSubPresenter2 implements CancelSubPresenter {

    public static final String TAG = "x";
    public UseCaseHandler useCaseHandler;
    public CheckLogin checkLoginUseCase;
    public GetPurchasesByPurchaseToken getPurchasesUseCase;
    public CancelSubscribe cancelSubscribeUseCase;
    public CancelSubView view;

    /**
     * cancelSucceeded and cancelFailed are read in this class only by finish, which tests
     * cancelSucceeded first, so if both are true the success code wins.
     */
    public boolean cancelSucceeded = false;
    /**
     * Read only in confirm_dialogue: when false on a postpaid purchase, the accept button is made
     * unclickable and gray.
     */
    public boolean subscriptionActive = false;
    public boolean cancelFailed = false;


    /**
     * Set when a lookup or cancel call starts. While true, onBackPressed keeps the screen open and
     * finish sets no result and returns false. Nothing in this class sets it back to false.
     */
    public boolean cancelRequested = false;
    /**
     * The switch statements in this class handle only init_info and confirm_dialogue, so any other
     * value passes through them with no effect.
     */
    public CancelSubContract.StateEnum state = CancelSubContract.StateEnum.init_info;
    public SKUDetail skuDetail;
    public SonPurchase subscription;


    /**
     * All fields are assigned before setPresenter hands this object to the view, so the view never
     * sees a presenter with null use cases.
     */
    public CancelSubPresenter2(CancelSubView view,
                               UseCaseHandler useCaseHandler,
                               CheckLogin checkLoginUseCase,
                               GetPurchasesByPurchaseToken getPurchasesUseCase,
                               CancelSubscribe cancelSubscribeUseCase) {
        this.useCaseHandler = useCaseHandler;
        this.checkLoginUseCase = checkLoginUseCase;
        this.getPurchasesUseCase = getPurchasesUseCase;
        this.cancelSubscribeUseCase = cancelSubscribeUseCase;
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * Records the new state, then resets the shared widgets so each state starts from a blank
     * layout: message cleared, accept disabled, loading and retry hidden, error and loading texts
     * cleared. Some updates go through runOnUiThread and others are direct calls on the activity.
     */
    public void setState(CancelSubContract.StateEnum mState) {
        state = mState;
        ((CancelSubActivity) view).runOnUiThread(
                new ClearMessageRunnable((CancelSubActivity) view));
        ((CancelSubActivity) view).setAcceptEnabled(false);
        ((CancelSubActivity) view).setLoadingVisible(false);
        ((CancelSubActivity) view).setRetryVisible(false);
        ((CancelSubActivity) view).setLoadingError(null);
        ((CancelSubActivity) view).setAcceptLoadingText(null);

        switch (state) {
            case init_info:
                ((CancelSubActivity) view).setAcceptEnabled(false);
                ((CancelSubActivity) view).setLoadingVisible(true);
                ((CancelSubActivity) view).setRetryVisible(false);
                ((CancelSubActivity) view).runOnUiThread(
                        new SetLoadingErrorTask((CancelSubActivity) view,
                                "منتظر بمانید."));
                ((CancelSubActivity) view).runOnUiThread(
                        new SetAcceptTextTask((CancelSubActivity) view,
                                "تلاش مجدد"));
                // Marks a request as in progress so the back button cannot close the screen while
                // the lookup runs.
                cancelRequested = true;

                this.showLoading(true);
                this.setButtonsEnabled(true);

                // Starts the lookup through the use case handler. The callback holds this
                // presenter so it can report the result back.
                useCaseHandler.execute(getPurchasesUseCase,
                        new GetPurchasesByPurchaseToken
                                .RequestValues(((CancelSubActivity) view).getPurchaseToken()),
                        new PurchaseLookupCallback(CancelSubPresenter2.this));

                break;
            case confirm_dialogue:
                this.showLoading(false);
                this.setButtonsEnabled(true);


                ((CancelSubActivity) view).runOnUiThread(
                        new ClearMessageRunnable((CancelSubActivity) view));
                // skuDetail must be set before entering confirm_dialogue, because its getters are
                // called here with no null check.
                String title = skuDetail.getTitle();
                String applicationTitle = skuDetail.getApplication_title();
                PaymentVariable.SKUTypeEnum type = skuDetail.getType();
                Boolean renewable = skuDetail.getRenewable();
                skuDetail.getIntroductoryPrice();
                skuDetail.getIntroductory_price_period();
                ((CancelSubActivity) view).runOnUiThread(new ShowSkuInfoRunnable(
                        (CancelSubActivity) view, title, applicationTitle, type, renewable));

                // A postpaid purchase gets one accept label and any other purchase gets the other,
                // both posted to the UI thread.
                if (((CancelSubActivity) view).isPostPaid()) {
                    ((CancelSubActivity) view).runOnUiThread(new SetTextRunnable((CancelSubActivity) view, "لغو تمدید خودکار"));
                } else {
                    ((CancelSubActivity) view).runOnUiThread(new SetTextRunnable((CancelSubActivity) view, "لغو اشتراک"));
                }

                ((CancelSubActivity) view).runOnUiThread(
                        new ViewFadeRunnable((CancelSubActivity) view, true));
                ((CancelSubActivity) view).runOnUiThread(
                        new ButtonAlphaUpdater((CancelSubActivity) view, false));

                // An inactive postpaid subscription leaves nothing to cancel, so the accept button
                // is blocked and grayed out.
                if ((!subscriptionActive) && ((CancelSubActivity) view).isPostPaid()) {
                    ((CancelSubActivity) view).acceptButton.setClickable(false);
                    ((CancelSubActivity) view).acceptButton.setBackgroundResource(R.drawable.zenvadex_background_gray);
                }
                break;
        }
        DebugHelper.e(TAG, "startState : " + state.name());
    }


    /**
     * message_id of -1 means the raw message is shown; any other value is treated as a string
     * resource id and resolved with getString. For example, showError("text", -1) shows "text",
     * while showError(null, id) shows the resource text. In init_info the error also enables
     * accept and shows retry, so onRetry can repeat the lookup; in confirm_dialogue only the
     * message area changes.
     */
    public void showError(String message, int message_id) {
        switch (state) {
            case init_info:
                ((CancelSubActivity) view).setAcceptEnabled(true);
                ((CancelSubActivity) view).runOnUiThread(new SetErrorIconRunnable((CancelSubActivity) view));
                ((CancelSubActivity) view).setLoadingVisible(false);
                ((CancelSubActivity) view).setRetryVisible(true);
                ((CancelSubActivity) view).setLoadingError(null);
                ((CancelSubActivity) view).runOnUiThread(
                        new SetAcceptTextTask((CancelSubActivity) view,
                                "تلاش مجدد"));
                if (message_id == -1) {
                    ((CancelSubActivity) view).runOnUiThread(
                            new SetLoadingErrorTask((CancelSubActivity) view,
                                    message));
                } else {
                    ((CancelSubActivity) view).setLoadingError(
                            ((CancelSubActivity) view).getString(message_id));
                }
                break;
            case confirm_dialogue:
                if (message_id == -1) {
                    ((CancelSubActivity) view).runOnUiThread(
                            new SetMessageRunnable((CancelSubActivity) view, message));
                } else {
                    ((CancelSubActivity) view).runOnUiThread(
                            new SetMessageRunnable((CancelSubActivity) view,
                                    ((CancelSubActivity) view).getString(message_id)));
                }
                break;
        }
    }


    /**
     * The order differs by direction: on show, the buttons are disabled before the loading fade
     * starts; on hide, the fade runs first and the buttons are re-enabled after it. runOnUiThread
     * keeps this order whether it runs the task at once or posts it.
     */
    public void showLoading(boolean showLoading) {
        if (showLoading) {
            ((CancelSubActivity) view).runOnUiThread(new ButtonStateUpdater(((CancelSubActivity) view),
                    false));

            ((CancelSubActivity) view).runOnUiThread(new FadeAndRestartRunnable((CancelSubActivity) view, true));
        } else {
            ((CancelSubActivity) view).runOnUiThread(new FadeAndRestartRunnable((CancelSubActivity) view, false));

            ((CancelSubActivity) view).runOnUiThread(new ButtonStateUpdater(((CancelSubActivity) view),
                    true));
        }
    }

    public void setButtonsEnabled(boolean setEnabled) {
        if (setEnabled) {
            ((CancelSubActivity) view).setAcceptEnabled(false);
        } else {
            ((CancelSubActivity) view).setAcceptEnabled(true);
        }
    }

    @Override
    public void onStart() {

    }

    /**
     * executeSync blocks the calling thread until the login check returns, and only then does the
     * lookup state start.
     */
    @Override
    public void onInitialize() {
        CheckLogin.ResponseValue responseValue = useCaseHandler.executeSync(checkLoginUseCase, new CheckLogin.RequestValues());
        responseValue.isLogin();

        setState(CancelSubContract.StateEnum.init_info);
    }

    /**
     * Always returns true, so the back press is consumed even when the screen stays open because a
     * request has started.
     */
    @Override
    public boolean onBackPressed() {
        if (!cancelRequested) {
            ((CancelSubActivity) view).closeScreen();
        }
        return true;
    }

    /**
     * Accept does nothing in init_info. In confirm_dialogue it marks the request, shows loading
     * and sends the cancel call with this presenter's purchase token.
     */
    @Override
    public void onAccept() {
        switch (state) {
            case init_info:
                break;
            case confirm_dialogue:
                cancelRequested = true;
                this.showLoading(true);
                useCaseHandler.execute(cancelSubscribeUseCase,
                        new CancelSubscribe
                                .RequestValues(((CancelSubActivity) view).getPurchaseToken()),
                        new CancelSubscribeCallback(CancelSubPresenter2.this));
                break;
        }
    }

    /**
     * In init_info, re-entering the same state resets the widgets and repeats the purchase lookup.
     * In confirm_dialogue, retry is ignored.
     */
    @Override
    public void onRetry() {
        switch (state) {
            case init_info:
                setState(CancelSubContract.StateEnum.init_info);
                break;
            case confirm_dialogue:
                break;
        }
    }

    /**
     * Sets the result only when no request is in progress and then returns true. cancelSucceeded
     * gives RESPONSE_CODE 0 with RESULT_OK, cancelFailed gives -1010 with RESULT_OK, and neither
     * gives -1005 with RESULT_CANCELED.
     */
    @Override
    public boolean finish() {
        if (!cancelRequested) {
            Intent returnIntent = new Intent();
            if (cancelSucceeded) {
                returnIntent.putExtra("RESPONSE_CODE", 0);
                view.setResult(Activity.RESULT_OK, returnIntent);
            } else if (cancelFailed) {
                returnIntent.putExtra("RESPONSE_CODE", -1010);
                view.setResult(Activity.RESULT_OK, returnIntent);
            } else {
                returnIntent.putExtra("RESPONSE_CODE", -1005);
                view.setResult(Activity.RESULT_CANCELED, returnIntent);
            }
            return true;
        }
        return false;
    }
}
