package ir.zenvadex.cafebazaar.lib.util;

import java.util.HashMap;
import java.util.Map;

/** The user's purchases in the store, by product. */
public class Inventory {
    final Map<String, Purchase> purchases = new HashMap<>();

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }
}
