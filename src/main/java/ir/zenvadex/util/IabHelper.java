/*
 * startSetup binds the service and, once it is connected, checks in-app and subscription support
 * before marking setup done. Purchases and inventory queries share one async slot: flagStartAsync
 * claims it, and flagEndAsync frees it when the payment screen's result arrives in
 * handleActivityResult or when the inventory thread posts back. Service calls for inventory,
 * product lists and subscription expirations run on new threads, and their results are posted to
 * mHandler. dispose unbinds and drops all references, and disposeWhenFinished defers that until
 * the running async operation ends.
 */
package ir.zenvadex.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import ir.zenvadex.IInAppBillingService;
import ir.zenvadex.Zenvadex;
import ir.zenvadex.payment.data.model.PurchaseGetwayMetadataResponseModel;
import ir.zenvadex.payment.domain.PaymentVariable;

import java.util.ArrayList;
import java.util.List;

/**
 * Client of the app's own billing service (ir.zenvadex.payment.InAppBillingService2): binds it,
 * lists products, queries the inventory and starts the bank (IPG) purchase flow. One async
 * operation runs at a time; results reach the listeners on the main thread.
 */
public class IabHelper {
    static final String TAG = "IabHelper";
    /**
     * The component is set explicitly inside this app's own package, so the bind targets only that
     * class.
     */
    static final String SERVICE_CLASS = "ir.zenvadex.payment.InAppBillingService2";
    /**
     * Passed as the API version to every service call.
     */
    static final int API_VERSION = 3;

    boolean mDebugLog = false;
    boolean mSetupDone = false;
    boolean mDisposed = false;
    /**
     * Set by disposeWhenFinished while an operation runs; flagEndAsync then disposes.
     */
    boolean mDisposeAfterAsync = false;
    /**
     * These two change only inside synchronized blocks on this object.
     */
    boolean mAsyncInProgress = false;
    String mAsyncOperation = "";

    Context mContext;
    /**
     * Null until the connection arrives, and null again after a disconnect or dispose.
     */
    IInAppBillingService mService;
    ServiceConnection mServiceConn;
    /**
     * Main-looper handler through which worker threads deliver listener callbacks.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The one pending purchase: set by launchPurchaseFlow, then matched and cleared by
     * handleActivityResult.
     */
    int mRequestCode;
    String mPurchasingItemType;
    OnIabPurchaseFinishedListener mPurchaseListener;

    public IabHelper(Context ctx) {
        // Keeping the application context means the helper never holds on to the Activity it was
        // created from.
        mContext = ctx.getApplicationContext();
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface GetSkuListListener {
        void onGetSkuListListener(List<SkuDetails> skus);
    }

    public interface OnIabPurchaseFinishedListener {
        /**
         * On failure the purchase, user info and user token arrive as null.
         */
        void onIabPurchaseFinished(IabResult result, Purchase info, UserInfo userInfo, String userToken);
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    /** Binds the billing service and checks that it supports in-app items and subscriptions. */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        checkNotDisposed();
        // Setup runs once per helper; a second call after success throws.
        if (mSetupDone) {
            throw new IllegalStateException("IAB helper is already set up.");
        }
        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                mService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // A connection that arrives after dispose is ignored and the listener is not
                // called.
                if (mDisposed) {
                    return;
                }
                mService = IInAppBillingService.Stub.asInterface(service);
                String packageName = mContext.getPackageName();
                try {
                    // Subscriptions are checked only if in-app support returned 0, so response
                    // ends up as the first nonzero code: in-app 0 and subscriptions 3 fail setup
                    // with 3.
                    int response = mService.isBillingSupported(API_VERSION, packageName, PaymentVariable.ITEM_TYPE_INAPP);
                    if (response == 0) {
                        response = mService.isBillingSupported(API_VERSION, packageName, PaymentVariable.ITEM_TYPE_SUBS);
                    }
                    if (response != 0) {
                        listener.onIabSetupFinished(new IabResult(response, "Error checking for billing v3 support."));
                        return;
                    }
                    // Reached only when both checks returned 0; a RemoteException leaves setup
                    // undone.
                    mSetupDone = true;
                } catch (RemoteException e) {
                    listener.onIabSetupFinished(new IabResult(PaymentVariable.RESPONSE_RESULT_BAD_RESPONSE_RECEIVED, "RemoteException while setting up in-app billing."));
                    return;
                }
                listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
            }
        };
        Intent serviceIntent = new Intent().setClassName(mContext.getPackageName(), SERVICE_CLASS);
        // When bindService returns false no connection callback will come, so the listener is told
        // here and mServiceConn is cleared so that dispose does not try to unbind it.
        if (!mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE)) {
            mServiceConn = null;
            listener.onIabSetupFinished(new IabResult(PaymentVariable.RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."));
        }
    }

    /**
     * Unlike checkNotDisposed this does not throw: it logs in debug mode and returns false.
     */
    public boolean checkSetupDone() {
        checkNotDisposed();
        if (!mSetupDone) {
            logDebug("Illegal state: IAB helper is not set up.");
        }
        return mSetupDone;
    }

    /**
     * Can run more than once: after the first call mServiceConn is null, so unbinding is skipped.
     * Setting mDisposed makes guarded methods throw and lets posted callbacks skip their
     * listeners.
     */
    public void dispose() {
        mSetupDone = false;
        if (mServiceConn != null && mContext != null) {
            mContext.unbindService(mServiceConn);
        }
        mDisposed = true;
        mContext = null;
        mServiceConn = null;
        mService = null;
        mPurchaseListener = null;
    }

    /**
     * The flag is tested and set under the lock so it cannot race flagEndAsync; dispose itself
     * runs outside the lock.
     */
    public void disposeWhenFinished() {
        synchronized (this) {
            if (mAsyncInProgress) {
                mDisposeAfterAsync = true;
                return;
            }
        }
        dispose();
    }

    void checkNotDisposed() {
        if (mDisposed) {
            throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
        }
    }

    /**
     * Both public launchers share launchPurchaseFlow and differ only in item type.
     */
    public void launchIPGFlow(Activity act, String sku, String extraData, int requestCode, OnIabPurchaseFinishedListener listener) throws IabAsyncInProgressException {
        launchPurchaseFlow(act, sku, PaymentVariable.ITEM_TYPE_INAPP, extraData, requestCode, listener);
    }

    public void launchIPGSubscriptionFlow(Activity act, String sku, String extraData, int requestCode, OnIabPurchaseFinishedListener listener) throws IabAsyncInProgressException {
        launchPurchaseFlow(act, sku, PaymentVariable.ITEM_TYPE_SUBS, extraData, requestCode, listener);
    }

    void launchPurchaseFlow(Activity act, String sku, String itemType, String extraData, int requestCode, OnIabPurchaseFinishedListener listener) throws IabAsyncInProgressException {
        checkNotDisposed();
        // If another operation holds the slot, this throws before any service call and the
        // listener is never called.
        flagStartAsync("launchPurchaseFlow");
        IabResult result;
        try {
            Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku, itemType, extraData, true, false);
            int response = getResponseCodeFromBundle(buyIntentBundle);
            // A nonzero code frees the slot at once and reports failure with null purchase data.
            if (response != 0) {
                flagEndAsync();
                result = new IabResult(response, "Unable to buy item");
                listener.onIabPurchaseFinished(result, null, null, null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable(PaymentVariable.RESPONSE_BUY_INTENT);
            // Stored before the screen starts so handleActivityResult can recognise its request
            // code; the async slot stays taken until then.
            mRequestCode = requestCode;
            mPurchaseListener = listener;
            mPurchasingItemType = itemType;
            act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (Exception e) {
            Log.e(TAG, "Failed to launch the purchase flow", e);
            flagEndAsync();
            result = new IabResult(PaymentVariable.RESPONSE_RESULT_SEND_INTENT_FAILED, "Failed to send intent.");
            listener.onIabPurchaseFinished(result, null, null, null);
        }
    }

    /** Hands the payment screen's result to the purchase listener; false if it is not ours. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes, or results arriving after the listener was cleared, are
        // left to the caller.
        if (requestCode != mRequestCode || mPurchaseListener == null) {
            return false;
        }
        checkNotDisposed();
        // The slot is freed before any listener call, so the listener may start a new operation.
        flagEndAsync();
        final OnIabPurchaseFinishedListener listener = mPurchaseListener;
        // Clearing the stored listener means a repeated result for this request code is refused by
        // the check above.
        mPurchaseListener = null;
        if (data == null) {
            listener.onIabPurchaseFinished(new IabResult(PaymentVariable.RESPONSE_RESULT_BAD_RESPONSE_RECEIVED, "Null data in IAB result"), null, null, null);
            return true;
        }
        int responseCode = getResponseCodeFromIntent(data);
        final String purchaseData = data.getStringExtra(PaymentVariable.RESPONSE_INAPP_PURCHASE_DATA);
        final String signature = data.getStringExtra(PaymentVariable.RESPONSE_INAPP_SIGNATURE);
        final String userToken = data.getStringExtra(PaymentVariable.RESPONSE_INAPP_USER_TOKEN);
        final String userInfoJson = data.getStringExtra(PaymentVariable.RESPONSE_INAPP_USER_INFO);
        // && binds tighter than ||, so the second branch means RESULT_OK with a failure, or
        // RESULT_CANCELED with a nonzero code. RESULT_OK with code 0 and no purchase data gives
        // UNKNOWN_PURCHASE_RESPONSE; RESULT_CANCELED with code 0, or any other result code, counts
        // as user cancelled.
        if (resultCode == Activity.RESULT_OK && responseCode == 0 && purchaseData != null) {
            // A subscription's expiration comes from the service, which is not called on the main thread.
            final String itemType = mPurchasingItemType;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    IabResult result = new IabResult(0, "Success");
                    Purchase purchase = null;
                    UserInfo userInfo = null;
                    try {
                        // The first parse only yields the sku; for a subscription the purchase is
                        // rebuilt with the expiration looked up for that sku.
                        purchase = new Purchase(itemType, purchaseData, signature, null);
                        if (PaymentVariable.ITEM_TYPE_SUBS.equals(itemType)) {
                            purchase = new Purchase(itemType, purchaseData, signature, subscriptionExpiration(purchase.getSku()));
                        }
                        userInfo = userInfoJson == null ? null : new UserInfo(userInfoJson);
                    } catch (Exception e) {
                        Log.e(TAG, "Failed to parse purchase data.", e);
                        // Any parse failure turns the whole result into BAD_RESPONSE_RECEIVED with
                        // a null purchase.
                        result = new IabResult(PaymentVariable.RESPONSE_RESULT_BAD_RESPONSE_RECEIVED, "Failed to parse purchase data.");
                        purchase = null;
                    }
                    final IabResult resultF = result;
                    final Purchase purchaseF = purchase;
                    final UserInfo userInfoF = userInfo;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onIabPurchaseFinished(resultF, purchaseF, userInfoF, userToken);
                        }
                    });
                }
            }).start();
        } else if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED && responseCode != 0) {
            // A zero code under a failing result is replaced by UNKNOWN_PURCHASE_RESPONSE, so this
            // branch never reports 0.
            listener.onIabPurchaseFinished(new IabResult(responseCode == 0 ? PaymentVariable.RESPONSE_RESULT_UNKNOWN_PURCHASE_RESPONSE : responseCode, "Problem purchasing item."), null, null, null);
        } else {
            listener.onIabPurchaseFinished(new IabResult(PaymentVariable.RESPONSE_RESULT_USER_CANCELLED, "User canceled."), null, null, null);
        }
        return true;
    }

    /** The expiration the service reports for a subscription the user holds. */
    String subscriptionExpiration(String sku) throws RemoteException {
        // Asks the service for owned subscriptions and reads the expiration at the sku's index in
        // the item list: items [a, b] and expirations [x, y] give y for b. A missing bundle, list
        // or sku yields null; the response code is not read.
        Bundle owned = mService.getPurchases(API_VERSION, mContext.getPackageName(), PaymentVariable.ITEM_TYPE_SUBS, null);
        ArrayList<String> skus = owned == null ? null : owned.getStringArrayList(PaymentVariable.RESPONSE_INAPP_ITEM_LIST);
        ArrayList<String> expirations = owned == null ? null : owned.getStringArrayList(PaymentVariable.RESPONSE_SUB_EXPIRATION_LIST);
        int index = skus == null ? -1 : skus.indexOf(sku);
        return index < 0 || expirations == null ? null : expirations.get(index);
    }

    /** Lists, on a worker thread, the products that the payment method can sell. */
    public void getSkuListAsync(final PaymentMethod method, final GetSkuListListener listener) {
        checkNotDisposed();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<SkuDetails> skus = new ArrayList<>();
                try {
                    // If querySkuDetails throws, the loop never runs and the listener gets an
                    // empty list.
                    for (SkuDetails details : querySkuDetails()) {
                        if (isSoldBy(details, method)) {
                            skus.add(details);
                        }
                    }
                } catch (IabException e) {
                    Log.e(TAG, "Failed to list the products.", e);
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked on the main thread, so a helper disposed in the meantime
                        // delivers nothing.
                        if (!mDisposed) {
                            listener.onGetSkuListListener(skus);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * A product is sold by the method if any of its gateways matches: cafebazaar matches only the
     * cafebazaar method; parsian, melat, digipay and asanPardakht match bank_payment; a null or
     * other gateway matches neither. Gateways [melat] give true for bank_payment and false for
     * cafebazaar; a null gateway list gives false.
     */
    static boolean isSoldBy(SkuDetails details, PaymentMethod method) {
        if (details.getPaymentGatewaysMetadata() == null) {
            return false;
        }
        for (PurchaseGetwayMetadataResponseModel gateway : details.getPaymentGatewaysMetadata()) {
            Zenvadex.GatewayEnum gatewayEnum = gateway.getPayment_gateway() == null ? null : Zenvadex.GatewayEnum.get(gateway.getPayment_gateway().getId());
            if (gatewayEnum == Zenvadex.GatewayEnum.cafebazaar ? method == PaymentMethod.cafebazaar
                    : gatewayEnum == Zenvadex.GatewayEnum.parsian || gatewayEnum == Zenvadex.GatewayEnum.melat
                    || gatewayEnum == Zenvadex.GatewayEnum.digipay || gatewayEnum == Zenvadex.GatewayEnum.asanPardakht
                    ? method == PaymentMethod.bank_payment : false) {
                return true;
            }
        }
        return false;
    }

    /** Queries, on a worker thread, the products and the user's in-app and subscription purchases. */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        checkNotDisposed();
        checkSetupDone();
        // Claimed on the caller's thread, so a second concurrent call throws at once instead of
        // starting a thread.
        flagStartAsync("refresh inventory");
        new Thread(new Runnable() {
            @Override
            public void run() {
                IabResult result = new IabResult(0, "Inventory refresh successful.");
                Inventory inv = null;
                try {
                    inv = queryInventory();
                } catch (IabException ex) {
                    result = ex.getResult();
                }
                final IabResult resultF = result;
                final Inventory invF = inv;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Freed before the listener runs; if disposeWhenFinished was called
                        // meanwhile, this disposes the helper and the mDisposed check below then
                        // drops the result.
                        flagEndAsync();
                        if (!mDisposed) {
                            listener.onQueryInventoryFinished(resultF, invF);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Products first, then in-app, then subscription purchases; the first IabException aborts the
     * whole inventory, and its result reaches the listener with a null inventory.
     */
    Inventory queryInventory() throws IabException {
        Inventory inv = new Inventory();
        for (SkuDetails details : querySkuDetails()) {
            inv.addSkuDetails(details);
        }
        queryPurchases(inv, PaymentVariable.ITEM_TYPE_INAPP);
        queryPurchases(inv, PaymentVariable.ITEM_TYPE_SUBS);
        return inv;
    }

    List<SkuDetails> querySkuDetails() throws IabException {
        List<SkuDetails> skus = new ArrayList<>();
        try {
            // One in-app request with an empty bundle; the type of each product comes from its own
            // JSON instead.
            Bundle response = mService.getSkuDetails(API_VERSION, mContext.getPackageName(), PaymentVariable.ITEM_TYPE_INAPP, new Bundle());
            int code = getResponseCodeFromBundle(response);
            if (code != 0) {
                throw new IabException(code, "Error refreshing inventory (querying prices of items).");
            }
            for (String json : response.getStringArrayList(PaymentVariable.RESPONSE_GET_SKU_DETAILS_LIST)) {
                // Each JSON is parsed once to read its type and again with that type, so a
                // subscription product listed here keeps the subscription type.
                SkuDetails details = new SkuDetails(json);
                skus.add(new SkuDetails(details.getType(), json));
            }
        } catch (RemoteException | org.json.JSONException e) {
            // Both a service failure and bad JSON map to BAD_RESPONSE_RECEIVED.
            throw new IabException(PaymentVariable.RESPONSE_RESULT_BAD_RESPONSE_RECEIVED, "Error parsing JSON response while refreshing inventory.", e);
        }
        return skus;
    }

    void queryPurchases(Inventory inv, String itemType) throws IabException {
        try {
            Bundle owned = mService.getPurchases(API_VERSION, mContext.getPackageName(), itemType, null);
            int code = getResponseCodeFromBundle(owned);
            if (code != 0) {
                throw new IabException(code, "Error refreshing inventory (querying owned items).");
            }
            ArrayList<String> purchases = owned.getStringArrayList(PaymentVariable.RESPONSE_INAPP_PURCHASE_DATA_LIST);
            ArrayList<String> signatures = owned.getStringArrayList(PaymentVariable.RESPONSE_INAPP_SIGNATURE_LIST);
            ArrayList<String> expirations = owned.getStringArrayList(PaymentVariable.RESPONSE_SUB_EXPIRATION_LIST);
            // The three lists are read in step by index, with the purchase list setting the count;
            // entry i of each builds one Purchase.
            for (int i = 0; i < purchases.size(); i++) {
                inv.addPurchase(new Purchase(itemType, purchases.get(i), signatures.get(i), expirations.get(i)));
            }
        } catch (RemoteException | org.json.JSONException e) {
            throw new IabException(PaymentVariable.RESPONSE_RESULT_BAD_RESPONSE_RECEIVED, "Error parsing JSON response while refreshing inventory.", e);
        }
    }

    /**
     * No bundle gives BAD_RESPONSE_RECEIVED, and a missing code counts as 0. Any Number, Integer
     * or Long, is narrowed with intValue; any other type gives RESULT_ERROR, so a String "0" is an
     * error.
     */
    static int getResponseCodeFromBundle(Bundle b) {
        if (b == null) {
            return PaymentVariable.RESPONSE_RESULT_BAD_RESPONSE_RECEIVED;
        }
        Object o = b.get(PaymentVariable.RESPONSE_CODE);
        return o == null ? 0 : o instanceof Number ? ((Number) o).intValue() : PaymentVariable.RESPONSE_RESULT_ERROR;
    }

    static int getResponseCodeFromIntent(Intent i) {
        Bundle extras = i.getExtras();
        return extras == null ? PaymentVariable.RESPONSE_RESULT_BAD_RESPONSE_RECEIVED : getResponseCodeFromBundle(extras);
    }

    /**
     * Case labels must be constant expressions and may not repeat, so the two PaymentVariable
     * constants are compile-time values distinct from 0 and from 3 to 8; any other code gets the
     * generic text.
     */
    public static String getResponseDesc(int code) {
        switch (code) {
            case 0: return "OK";
            case 3: return "Billing Unavailable";
            case 4: return "Item unavailable";
            case 5: return "Developer Error";
            case 6: return "Error";
            case 7: return "Item Already Owned";
            case 8: return "Item not owned";
            case PaymentVariable.RESPONSE_RESULT_USER_CANCELLED: return "User cancelled";
            case PaymentVariable.RESPONSE_RESULT_MISSING_TOKEN: return "Missing token";
            default: return "Unknown response code: " + code;
        }
    }

    /**
     * Synchronized so the check and the claim happen as one step; a refused caller learns both its
     * own operation's name and the running operation's name.
     */
    synchronized void flagStartAsync(String operation) throws IabAsyncInProgressException {
        if (mAsyncInProgress) {
            throw new IabAsyncInProgressException("Can't start async operation (" + operation + ") because another async operation (" + mAsyncOperation + ") is in progress.");
        }
        mAsyncOperation = operation;
        mAsyncInProgress = true;
    }

    /**
     * The flags are cleared under the lock, but a deferred dispose runs after the lock is
     * released.
     */
    void flagEndAsync() {
        synchronized (this) {
            mAsyncOperation = "";
            mAsyncInProgress = false;
            if (!mDisposeAfterAsync) {
                return;
            }
        }
        dispose();
    }

    /**
     * Output goes to the Android log only after enableDebugLogging(true).
     */
    void logDebug(String msg) {
        if (mDebugLog) {
            Log.d(TAG, msg);
        }
    }
}
