/*
 * Stand-in for the Cafebazaar store app's billing service (a billing host, not rebuilt). It takes
 * the bind the app makes (ir.cafebazaar.pardakht.InAppBillingService.BIND), supports billing, owns
 * no purchases, consumes nothing, and every purchase flow it starts ends unpaid: its purchase
 * screen returns "user cancelled".
 */
package com.farsitel.bazaar;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;

public class BillingService extends Service {
    public static final String BIND_ACTION = "ir.cafebazaar.pardakht.InAppBillingService.BIND";

    @Override
    public IBinder onBind(Intent intent) {
        return new IInAppBillingService.Stub() {
            @Override
            public int isBillingSupported(int apiVersion, String packageName, String type) {
                return 0;
            }

            @Override
            public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
                Intent pay = new Intent(BillingService.this, PurchaseActivity.class).putExtra("sku", sku);
                Bundle reply = new Bundle();
                reply.putInt("RESPONSE_CODE", 0);
                reply.putParcelable("BUY_INTENT", PendingIntent.getActivity(BillingService.this, 0, pay, PendingIntent.FLAG_IMMUTABLE));
                return reply;
            }

            @Override
            public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
                Bundle reply = new Bundle();
                reply.putInt("RESPONSE_CODE", 0);
                reply.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>());
                reply.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>());
                reply.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>());
                return reply;
            }

            @Override
            public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
                return 8; // item not owned
            }
        };
    }

    /** The store's purchase screen: the user leaves without paying. */
    public static class PurchaseActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setResult(RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", 1));
            finish();
        }
    }
}
