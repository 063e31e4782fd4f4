/*
 * A bound service whose onBind hands clients a BillingServiceImpl constructed with this service.
 */
package ir.zenvadex.payment;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.billing.service.BillingServiceImpl;

public class InAppBillingService2 extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new BillingServiceImpl(this);
    }

}
