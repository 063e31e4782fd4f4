/*
 * Talks to the Cafebazaar store's billing service over a bound AIDL interface. startSetup binds
 * the service and keeps it in the service field, and every later call goes through that field, so
 * before setup connects or after the store disconnects those calls throw inside their try and
 * report RESPONSE_RESULT_ERROR. A purchase happens in two steps: launchPurchaseFlow records the
 * request code, item type and listener, and handleActivityResult matches the activity's result
 * against them and builds the Purchase. Inventory queries and consumes run on their own threads
 * and answer on the main thread through main.
 */
package ir.zenvadex.cafebazaar.lib.util;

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
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import ir.zenvadex.payment.domain.PaymentVariable;
import ir.zenvadex.util.IabResult;
import ir.zenvadex.util.Inventory;
import ir.zenvadex.util.Purchase;

import java.util.ArrayList;

/**
 * The client of the Cafebazaar store's billing service: binds the store, starts its purchase
 * screen and reads back its answer, lists and consumes the user's store purchases. The store
 * checks what is bought; this client trusts no purchase that the store does not report. It checks
 * no signature: the app hands it no key, and the SDK's server confirms each order.
 */
public class IabHelper {
    static final String TAG = "CafebazaarIab";
    static final int API_VERSION = 3;
    static final String BIND_ACTION = "ir.cafebazaar.pardakht.InAppBillingService.BIND";
    static final String STORE_PACKAGE = "com.farsitel.bazaar";

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private IInAppBillingService service;
    private int requestCode;
    private String itemType;
    private OnIabPurchaseFinishedListener purchaseListener;

    /**
     * Only the application context is kept, so the bound connection does not hold on to the
     * Activity that created the helper.
     */
    public IabHelper(Context context, String publicKey) {
        this.context = context.getApplicationContext();
    }

    /** Binds the store; without the store (or its billing) the result is BILLING_UNAVAILABLE. */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        Intent intent = new Intent(BIND_ACTION).setPackage(STORE_PACKAGE);
        // Looks for a service answering the bind action before binding, so a device without the
        // store gets BILLING_UNAVAILABLE at once, on the caller's thread, instead of never hearing
        // back.
        if (context.getPackageManager().queryIntentServices(intent, 0).isEmpty()) {
            listener.onIabSetupFinished(new IabResult(PaymentVariable.RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."));
            return;
        }
        context.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // ServiceConnection callbacks arrive on the main thread, so the setup listener is
                // called there.
                service = IInAppBillingService.Stub.asInterface(binder);
                int response;
                try {
                    response = service.isBillingSupported(API_VERSION, context.getPackageName(), PaymentVariable.ITEM_TYPE_INAPP);
                } catch (Exception e) {
                    response = PaymentVariable.RESPONSE_RESULT_ERROR;
                }
                // 0 is the store's OK code; any other answer, or a RemoteException turned into
                // RESPONSE_RESULT_ERROR, keeps the service field set but reports setup as failed.
                listener.onIabSetupFinished(new IabResult(response, response == 0 ? "Setup successful." : "Billing not supported."));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Clearing the field makes later calls fall into their error results instead of
                // using a dead binder.
                service = null;
            }
        }, Context.BIND_AUTO_CREATE);
    }

    /** Starts the store's purchase screen; its answer comes through handleActivityResult. */
    public void launchPurchaseFlow(Activity activity, String sku, String itemType, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        try {
            Bundle buy = service.getBuyIntent(API_VERSION, context.getPackageName(), sku, itemType, extraData);
            int response = buy.getInt(PaymentVariable.RESPONSE_CODE);
            // A refused buy intent is reported at once and leaves the stored request code and
            // listener from any earlier flow untouched.
            if (response != 0) {
                listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
                return;
            }
            // Stored before the screen starts so handleActivityResult can match the result; a
            // second launch before the first answers replaces them, and only the newer listener
            // hears back.
            this.requestCode = requestCode;
            this.purchaseListener = listener;
            this.itemType = itemType;
            PendingIntent pending = buy.getParcelable(PaymentVariable.RESPONSE_BUY_INTENT);
            activity.startIntentSenderForResult(pending.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (Exception e) {
            Log.e(TAG, "purchase flow", e);
            listener.onIabPurchaseFinished(new IabResult(PaymentVariable.RESPONSE_RESULT_ERROR, "Failed to send intent."), null);
        }
    }

    /** The store's purchase screen answered: hands the purchase (or why there is none) to the listener. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // false tells the caller that the result belongs to some other request, so the caller can
        // handle it itself.
        if (requestCode != this.requestCode || purchaseListener == null) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = purchaseListener;
        // Cleared before calling out, so a repeated result for the same request code returns false
        // instead of notifying twice.
        purchaseListener = null;
        // A missing RESPONSE_CODE extra reads as 0, meaning OK; only a null Intent counts as a bad
        // response.
        int response = data == null ? PaymentVariable.RESPONSE_RESULT_BAD_RESPONSE_RECEIVED : data.getIntExtra(PaymentVariable.RESPONSE_CODE, 0);
        if (resultCode != Activity.RESULT_OK || response != 0) {
            // A non-OK result code wins over the store's code: a user who backs out gets
            // USER_CANCELLED whatever the extras say.
            listener.onIabPurchaseFinished(new IabResult(resultCode != Activity.RESULT_OK ? PaymentVariable.RESPONSE_RESULT_USER_CANCELLED : response,
                    "The purchase did not complete."), null);
            return true;
        }
        try {
            // If building the Purchase from the returned data throws, the listener gets
            // BAD_RESPONSE_RECEIVED and no purchase.
            Purchase purchase = new Purchase(itemType, data.getStringExtra(PaymentVariable.RESPONSE_INAPP_PURCHASE_DATA),
                    data.getStringExtra(PaymentVariable.RESPONSE_INAPP_SIGNATURE), null);
            listener.onIabPurchaseFinished(new IabResult(0, "Success"), purchase);
        } catch (Exception e) {
            listener.onIabPurchaseFinished(new IabResult(PaymentVariable.RESPONSE_RESULT_BAD_RESPONSE_RECEIVED, "Failed to parse purchase data."), null);
        }
        return true;
    }

    /** Reads the user's in-app and subscription purchases off the main thread; answers on it. */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        // Each call starts a fresh thread, because the binder calls to the store block until the
        // store answers.
        new Thread(() -> {
            Inventory inventory = new Inventory();
            IabResult result = new IabResult(0, "Inventory refresh successful.");
            try {
                // In-app items are read first, then subscriptions, into one Inventory; a failure
                // in either type drops the whole Inventory to null.
                for (String type : new String[]{PaymentVariable.ITEM_TYPE_INAPP, PaymentVariable.ITEM_TYPE_SUBS}) {
                    Bundle owned = service.getPurchases(API_VERSION, context.getPackageName(), type, null);
                    ArrayList<String> data = owned.getStringArrayList(PaymentVariable.RESPONSE_INAPP_PURCHASE_DATA_LIST);
                    ArrayList<String> signatures = owned.getStringArrayList(PaymentVariable.RESPONSE_INAPP_SIGNATURE_LIST);
                    // The signature list is indexed in step with the data list; a null data list
                    // for a type adds nothing for that type.
                    for (int i = 0; data != null && i < data.size(); i++) {
                        inventory.addPurchase(new Purchase(type, data.get(i), signatures.get(i), null));
                    }
                }
            } catch (Exception e) {
                result = new IabResult(PaymentVariable.RESPONSE_RESULT_ERROR, "Error refreshing inventory.");
                inventory = null;
            }
            // Copied into effectively final locals because the lambda cannot capture result and
            // inventory, which the catch reassigns.
            IabResult done = result;
            Inventory found = inventory;
            main.post(() -> listener.onQueryInventoryFinished(done, found));
        }).start();
    }

    /** Consumes a store purchase off the main thread; answers on it. */
    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        new Thread(() -> {
            IabResult result;
            try {
                // Consumption goes by purchase token; a nonzero store code is passed through as
                // the result's response.
                int response = service.consumePurchase(API_VERSION, context.getPackageName(), purchase.getToken());
                result = new IabResult(response, response == 0 ? "Successful consume of sku " + purchase.getSku() : "Error consuming sku " + purchase.getSku());
            } catch (Exception e) {
                result = new IabResult(PaymentVariable.RESPONSE_RESULT_ERROR, "Error consuming sku " + purchase.getSku());
            }
            IabResult done = result;
            main.post(() -> listener.onConsumeFinished(purchase, done));
        }).start();
    }
}
