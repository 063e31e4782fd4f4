/*
 * Last SKU-list callback in the setup chain. It stores the received list as the Bazaar SKUs, then
 * starts the asynchronous inventory query, whose result goes to the manager's query listener.
 */
package app.billing;

import android.util.Log;

import ir.zenvadex.util.IabHelper;

import java.util.List;

public final class InventoryQueryStarter implements IabHelper.GetSkuListListener {
    public final BillingManager manager;

    public InventoryQueryStarter(BillingManager billingManager) {
        this.manager = billingManager;
    }

    @Override
    public final void onGetSkuListListener(List list) {
        BillingManager manager = this.manager;
        BillingManager.bazaarSkus = list;
        try {
            IabHelper helper = manager.helper;
            // If another async operation is running, the query is only logged and skipped, so the
            // premium flag stays unchanged.
            helper.queryInventoryAsync(manager.queryListener);
        } catch (IabHelper.IabAsyncInProgressException e) {
            Log.d(BillingManager.TAG, "Error querying inventory. Another async operation in progress.");
        }
    }
}
