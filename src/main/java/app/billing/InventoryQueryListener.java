/*
 * Receives the result of an asynchronous inventory query and recomputes the manager's premium flag
 * from it. A failed query is only logged. A successful one resets premium to false, then sets it
 * to true if the inventory holds a purchase for any SKU in the in-app list followed by the Bazaar
 * list, and then notifies the success listener if one is set.
 */
package app.billing;

import android.util.Log;

import ir.zenvadex.util.IabHelper;
import ir.zenvadex.util.IabResult;
import ir.zenvadex.util.Inventory;
import ir.zenvadex.util.SkuDetails;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class InventoryQueryListener implements IabHelper.QueryInventoryFinishedListener {
    public final BillingManager manager;

    public InventoryQueryListener(BillingManager billingManager) {
        this.manager = billingManager;
    }

    @Override
    public final void onQueryInventoryFinished(IabResult iabResult, Inventory inventory) {
        BillingManager manager = this.manager;
        // When the manager has no helper, the whole callback is skipped, so neither the flag nor
        // the listener is touched.
        if (manager.helper != null) {
            if (iabResult.isFailure()) {
                Log.d(BillingManager.TAG, "Failed to query inventory: " + iabResult);
            } else {
                List allSkus = CollectionsKt.plus(BillingManager.inAppSkus, BillingManager.bazaarSkus);
                // Premium is cleared before the loop so that a SKU no longer in the inventory
                // drops it; a null SkuDetails entry checks a null SKU.
                manager.setPremium(false);
                // Premium as soon as any known SKU has been purchased
                for (int i = 0; i < allSkus.size(); i++) {
                    SkuDetails details = (SkuDetails) allSkus.get(i);
                    if (inventory.hasPurchase(details == null ? null : details.getSku())) {
                        manager.setPremium(true);
                    }
                }
                BillingManager.SuccessListener successListener = manager.successListener;
                if (successListener != null) {
                    successListener.onSuccess();
                }
            }
        }
    }
}
