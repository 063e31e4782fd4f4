/*
 * First step of the billing startup chain. Once setup succeeds and the manager still has a helper,
 * it requests the bank-payment SKU list and hands it to SkuListLoadedListener. That listener
 * continues with the Bazaar list and the inventory query. A failed setup silently stops the chain.
 */
package app.billing;

import ir.zenvadex.util.IabHelper;
import ir.zenvadex.util.IabResult;
import ir.zenvadex.util.PaymentMethod;

public final class SetupFinishedListener implements IabHelper.OnIabSetupFinishedListener {
    public final BillingManager manager;

    public SetupFinishedListener(BillingManager billingManager) {
        this.manager = billingManager;
    }

    @Override
    public final void onIabSetupFinished(IabResult iabResult) {
        if (iabResult.isSuccess()) {
            IabHelper iabHelper = this.manager.helper;
            if (iabHelper != null) {
                iabHelper.getSkuListAsync(PaymentMethod.bank_payment, new SkuListLoadedListener(this.manager));
            }
        }
    }
}
