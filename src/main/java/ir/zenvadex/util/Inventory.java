/*
 * Holds the products and purchases that one inventory query found, each keyed by sku in
 * insertion-ordered maps, and answers lookups by sku or by item type. addSkuDetails and
 * addPurchase fill the maps. The query methods only read them and return new lists, so callers
 * can't change the maps through those lists.
 */
package ir.zenvadex.util;

import ir.zenvadex.payment.domain.PaymentVariable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The products and the user's purchases, as one inventory query found them.
 */
public class Inventory {
    /**
     * A second entry with the same sku replaces the first but keeps the first entry's position in
     * iteration order.
     */
    final Map<String, SkuDetails> mSkuMap = new LinkedHashMap<>();
    final Map<String, Purchase> mPurchaseMap = new LinkedHashMap<>();

    public boolean hasPurchase(String sku) {
        return mPurchaseMap.containsKey(sku);
    }

    public Purchase getPurchase(String sku) {
        return mPurchaseMap.get(sku);
    }

    /** True when the user holds a subscription to the sku. */
    public boolean isSubscribed(String sku) {
        Purchase purchase = mPurchaseMap.get(sku);
        // A purchase of any type other than subscription gives false here, even though hasPurchase
        // is true for it.
        return purchase != null && PaymentVariable.ITEM_TYPE_SUBS.equals(purchase.getItemType());
    }

    public List<Purchase> getAllPurchases() {
        return new ArrayList<>(mPurchaseMap.values());
    }

    public List<SkuDetails> getAllInAppProductDetails() {
        return getAllProductDetails(PaymentVariable.ITEM_TYPE_INAPP);
    }

    public List<SkuDetails> getAllSubscriptionsProductDetails() {
        return getAllProductDetails(PaymentVariable.ITEM_TYPE_SUBS);
    }

    List<SkuDetails> getAllProductDetails(String type) {
        List<SkuDetails> result = new ArrayList<>();
        for (SkuDetails details : mSkuMap.values()) {
            if (type.equals(details.getType())) {
                result.add(details);
            }
        }
        return result;
    }

    void addSkuDetails(SkuDetails d) {
        mSkuMap.put(d.getSku(), d);
    }

    public void addPurchase(Purchase p) {
        mPurchaseMap.put(p.getSku(), p);
    }
}
