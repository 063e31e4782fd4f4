package ir.zenvadex.cafebazaar.domain.model;

import ir.zenvadex.util.Purchase;

/** A store purchase as the order confirmation sends it: the store's product and purchase token. */
public class CafebazaarPurchase {
    private final Purchase purchase;

    public CafebazaarPurchase(Purchase purchase) {
        this.purchase = purchase;
    }

    public String getSku() {
        return purchase.getSku();
    }

    public String getToken() {
        return purchase.getToken();
    }
}
