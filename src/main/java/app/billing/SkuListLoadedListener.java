/*
 * Second step of the billing startup chain. It stores the bank-payment SKU list as the in-app
 * SKUs, then requests the Bazaar list with InventoryQueryStarter as the callback.
 */
package app.billing;

import ir.zenvadex.util.IabHelper;
import ir.zenvadex.util.PaymentMethod;

import java.util.List;

public final class SkuListLoadedListener implements IabHelper.GetSkuListListener {
    public final BillingManager manager;

    public SkuListLoadedListener(BillingManager billingManager) {
        this.manager = billingManager;
    }

    @Override
    public final void onGetSkuListListener(List list) {
        // Store the first SKU list, then load the Bazaar one
        BillingManager.inAppSkus = list;
        IabHelper iabHelper = this.manager.helper;
        // Without a helper the chain stops here, and the inventory is never queried.
        if (iabHelper != null) {
            iabHelper.getSkuListAsync(PaymentMethod.cafebazaar, new InventoryQueryStarter(this.manager));
        }
    }
}
