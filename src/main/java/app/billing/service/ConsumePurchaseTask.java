/*
 * Consumes an in-app purchase off the calling thread as a Callable. call checks login, asks the
 * consume use case to consume the purchase token for the package, and on success removes that
 * token from the pending-consume records. Each step runs synchronously through the service's
 * use-case handler. The outcome comes back as an Integer response code, not as a thrown exception.
 */
package app.billing.service;

import android.util.Log;

import ir.zenvadex.user.domain.model.SonSuccess;
import ir.zenvadex.payment.domain.usecase.ConsumePurchase;
import ir.zenvadex.payment.domain.usecase.RemovePendingConsume;
import ir.zenvadex.user.domain.usecase.CheckLogin;

import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * The fields are set once in the constructor and read only in call, so one instance describes one
 * consume request.
 */
public final class ConsumePurchaseTask implements Callable {
    public final BillingServiceImpl service;
    public final String packageName;
    public final String purchaseToken;

    public ConsumePurchaseTask(BillingServiceImpl billingServiceImpl, String packageName, String purchaseToken) {
        this.service = billingServiceImpl;
        this.packageName = packageName;
        this.purchaseToken = purchaseToken;
    }

    @Override
    public final Object call() {
        BillingServiceImpl billingServiceImpl = this.service;
        String packageName = this.packageName;
        String purchaseToken = this.purchaseToken;
        Objects.requireNonNull(billingServiceImpl);
        Integer responseCode;
        try {
            // Login is checked first. When the check reports no login, no consume request is sent
            // and the result is -1007.
            if (billingServiceImpl.useCaseHandler.executeSync(billingServiceImpl.checkLoginUseCase, new CheckLogin.RequestValues()).isLogin()) {
                SonSuccess sonSuccess = null;
                try {
                    sonSuccess = billingServiceImpl.useCaseHandler.executeSync(billingServiceImpl.consumePurchaseUseCase, new ConsumePurchase.RequestValues(packageName, purchaseToken)).getSonSuccess();
                } catch (Exception e) {
                    Log.e("IInAppBillingServiceImp", "IInAppBillingServiceImp#failed", e);
                }
                // A null or zero error code counts as success. Only then is the pending-consume
                // entry for this token removed, so a rejected consume leaves it recorded.
                if (sonSuccess.getErrorCode() == null || sonSuccess.getErrorCode().intValue() == 0) {
                    try {
                        billingServiceImpl.useCaseHandler.executeSync(billingServiceImpl.removePendingConsumeUseCase, new RemovePendingConsume.RequestValues(purchaseToken));
                        responseCode = Integer.valueOf(0);
                    } catch (Exception e) {
                        Log.e("IInAppBillingServiceImp", "IInAppBillingServiceImp#failed", e);
                        // The consume itself already succeeded here, but a failure while removing
                        // the pending entry still makes the result 6 rather than 0.
                        responseCode = Integer.valueOf(6);
                    }
                } else if (sonSuccess.getErrorCode().intValue() == 500) {
                    Log.e("IInAppBillingServiceImp", "IInAppBillingServiceImp#Server Error");
                    responseCode = Integer.valueOf(6);
                } else {
                    responseCode = sonSuccess.getErrorCode();
                }
            } else {
                Log.d("IInAppBillingServiceImp", "IInAppBillingServiceImp#no login to query purchases.");
                responseCode = -1007;
            }
        } catch (Exception e) {
            Log.e("IInAppBillingServiceImp", "IInAppBillingServiceImp#failed querying purchases", e);
            responseCode = Integer.valueOf(6);
        }
        return responseCode;
    }
}
