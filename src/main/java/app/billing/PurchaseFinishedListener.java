/*
 * Handles the outcome of a purchase flow and reports it through the manager's result callback,
 * where true means failure and false means success. On failure it logs the result and reports
 * true. On success it compares the purchased SKU with the in-app SKU list. It first looks at
 * entries whose type is inApp, then at entries whose type is subs. A match of either kind reports
 * false and sets premium. A subscription match also stores the purchase's subscription expiration
 * as the manager's lastCheckTime. A SKU that matches neither kind ends the call without any
 * callback.
 */
package app.billing;

import android.util.Log;


import ir.zenvadex.payment.domain.PaymentVariable;
import ir.zenvadex.util.IabHelper;
import ir.zenvadex.util.IabResult;
import ir.zenvadex.util.Purchase;
import ir.zenvadex.util.SkuDetails;
import ir.zenvadex.util.UserInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.UninitializedPropertyAccessException;
import java.util.Objects;

public final class PurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {
    public final BillingManager manager;

    public PurchaseFinishedListener(BillingManager billingManager) {
        this.manager = billingManager;
    }

    @Override
    public final void onIabPurchaseFinished(IabResult iabResult, Purchase purchase, UserInfo userInfo, String message) {
        // When the manager has no helper, nothing is reported, not even a failure.
        if (this.manager.helper != null) {
            if (iabResult.isFailure()) {
                Log.d(BillingManager.TAG, "Error purchasing: " + iabResult);
                BillingManager.ResultCallback resultCallback = this.manager.resultCallback;
                if (resultCallback == null) {
                    // A missing callback is a hard error in every branch, not a silent skip.
                    throw new UninitializedPropertyAccessException("lateinit property purchaseCallback has not been initialized");
                } else {
                    resultCallback.onResult(true);
                    return;
                }
            } else {
                purchase.getDeveloperPayload();
                List list = BillingManager.inAppSkus;
                // Keeps only entries whose type equals the inApp string; null entries give a null
                // type and are dropped.
                ArrayList inAppList = new ArrayList();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    SkuDetails skuDetails = (SkuDetails) next;
                    if (Objects.equals(skuDetails == null ? null : skuDetails.getType(),
                            PaymentVariable.SKUTypeEnum.inApp.getStringValue())) {
                        inAppList.add(next);
                    }
                }
                // Maps the kept entries to their SKU ids in the same order.
                ArrayList inAppSkuIds = new ArrayList(inAppList.size());
                Iterator inAppIterator = inAppList.iterator();
                while (inAppIterator.hasNext()) {
                    SkuDetails skuDetails = (SkuDetails) inAppIterator.next();
                    inAppSkuIds.add(skuDetails == null ? null : skuDetails.getSku());
                }
                // For example, if inAppSkus holds A of type inApp and B of type subs, a purchase
                // of A matches here and a purchase of B falls through to the subscription check.
                if (inAppSkuIds.contains(purchase.getSku())) {
                    BillingManager.ResultCallback resultCallback = this.manager.resultCallback;
                    if (resultCallback == null) {
                        throw new UninitializedPropertyAccessException("lateinit property purchaseCallback has not been initialized");
                    } else {
                        resultCallback.onResult(false);
                        this.manager.setPremium(true);
                        return;
                    }
                } else {
                    // Subscriptions are also searched in inAppSkus, this time filtered by the subs
                    // type; bazaarSkus is not consulted.
                    List list2 = BillingManager.inAppSkus;
                    ArrayList subsList = new ArrayList();
                    Iterator it3 = list2.iterator();
                    while (it3.hasNext()) {
                        Object next = it3.next();
                        SkuDetails skuDetails = (SkuDetails) next;
                        if (Objects.equals(skuDetails == null ? null : skuDetails.getType(),
                                PaymentVariable.SKUTypeEnum.subs.getStringValue())) {
                            subsList.add(next);
                        }
                    }
                    ArrayList subsSkuIds = new ArrayList(subsList.size());
                    Iterator subsIterator = subsList.iterator();
                    while (subsIterator.hasNext()) {
                        SkuDetails skuDetails = (SkuDetails) subsIterator.next();
                        subsSkuIds.add(skuDetails == null ? null : skuDetails.getSku());
                    }
                    if (subsSkuIds.contains(purchase.getSku())) {
                        BillingManager.ResultCallback resultCallback = this.manager.resultCallback;
                        if (resultCallback == null) {
                            throw new UninitializedPropertyAccessException("lateinit property purchaseCallback has not been initialized");
                        } else {
                            resultCallback.onResult(false);
                            this.manager.setPremium(true);
                            BillingManager billingManager = this.manager;
                            // Only subscription purchases update lastCheckTime; an in-app purchase
                            // leaves it as it was.
                            Number subscriptionExpiration = purchase.getSubscriptionExpiration();
                            billingManager.lastCheckTime = subscriptionExpiration.longValue();
                            return;
                        }
                    } else {
                        // The purchase succeeded but its SKU is in neither filtered list, so
                        // premium and the callback are left untouched.
                        return;
                    }
                }
            }
        }
    }
}
