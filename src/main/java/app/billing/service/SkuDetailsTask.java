/*
 * Fetches details for a list of SKUs of one package and item type as a Callable. It fills a Bundle
 * supplied by the caller with DETAILS_LIST and RESPONSE_CODE and returns that Bundle. The SKU ids
 * come from ITEM_ID_LIST in the query Bundle. The lookup runs synchronously through the service's
 * use-case handler, and errors are turned into response codes instead of being thrown.
 */
package app.billing.service;

import android.os.Bundle;
import android.util.Log;

import ir.zenvadex.payment.domain.model.SonSkuDetails;
import ir.zenvadex.payment.domain.usecase.GetSKUDetails;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class SkuDetailsTask implements Callable {
    public final BillingServiceImpl service;
    public final Bundle querySkus;
    public final String packageName;
    public final String type;
    public final Bundle result;

    public SkuDetailsTask(BillingServiceImpl billingServiceImpl, Bundle querySkus, String packageName, String type, Bundle result) {
        this.service = billingServiceImpl;
        this.querySkus = querySkus;
        this.packageName = packageName;
        this.type = type;
        this.result = result;
    }

    @Override
    public final Object call() {
        BillingServiceImpl billingServiceImpl = this.service;
        Bundle querySkus = this.querySkus;
        String packageName = this.packageName;
        String type = this.type;
        Bundle result = this.result;
        Objects.requireNonNull(billingServiceImpl);
        SonSkuDetails skus = null;
        ArrayList stringArrayList = null;
        // A query Bundle without ITEM_ID_LIST sends an empty list. With no query Bundle at all,
        // the list stays null.
        if (querySkus != null) {
            stringArrayList = querySkus.getStringArrayList("ITEM_ID_LIST");
            if (stringArrayList == null) {
                stringArrayList = new ArrayList();
            }
        }
        try {
            skus = billingServiceImpl.useCaseHandler.executeSync(billingServiceImpl.skuDetailsUseCase, new GetSKUDetails.RequestValues(stringArrayList, packageName, type)).getSkus();
        } catch (Exception e) {
            // After a failed lookup, skus stays null. The success branch below then ends in its
            // own catch, so RESPONSE_CODE is again 6.
            result.putInt("RESPONSE_CODE", 6);
            Log.e("IInAppBillingServiceImp", "IInAppBillingServiceImp#failed parsing result", e);
        }
        // A null or zero error code counts as success: the details list is stored and
        // RESPONSE_CODE is set to 0. A failure while storing falls back to 6.
        if (skus == null || skus.getErrorCode() == null || skus.getErrorCode().intValue() == 0) {
            try {
                result.putStringArrayList("DETAILS_LIST", (ArrayList) skus.getSkus());
                result.putInt("RESPONSE_CODE", 0);
            } catch (Throwable e) {
                result.putInt("RESPONSE_CODE", 6);
                Log.e("IInAppBillingServiceImp", "IInAppBillingServiceImp#failed parsing result", e);
            }
        } else {
            Log.e("IInAppBillingServiceImp", "IInAppBillingServiceImp#query skuDetails returned error code " + skus.getErrorCode());
            // Error 500 is mapped to 6. Any other code, for example 4, is stored as given.
            if (skus.getErrorCode().intValue() == 500) {
                result.putInt("RESPONSE_CODE", 6);
            } else {
                result.putInt("RESPONSE_CODE", skus.getErrorCode().intValue());
            }
        }
        return result;
    }
}
