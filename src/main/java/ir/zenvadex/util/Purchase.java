/*
 * Wraps one purchase record. The constructor parses the JSON once, pulls out the product id,
 * developer payload and token, and keeps the raw JSON and the signature as given. Input that is
 * not a JSON object makes the constructor throw JSONException.
 */
package ir.zenvadex.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the billing service reports it (INAPP_PURCHASE_DATA), with its signature and,
 * for a subscription, its expiration.
 */
public class Purchase {
    private final String mItemType;
    private final String mOriginalJson;
    private final String mSignature;
    private final String mSku;
    private final String mDeveloperPayload;
    private final String mToken;
    private final Long mSubscriptionExpiration;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature, String subscriptionExpiration) throws JSONException {
        mItemType = itemType;
        mOriginalJson = jsonPurchaseInfo;
        JSONObject o = new JSONObject(mOriginalJson);
        // optString does not throw when a key is missing, so a record lacking any of these three
        // fields still builds.
        mSku = o.optString("productId");
        mDeveloperPayload = o.optString("developerPayload");
        mToken = o.optString("purchaseToken");
        mSignature = signature;
        // A null expiration stays null, as for one-time items. Otherwise the text must be a
        // decimal long, so "123" becomes 123L and "abc" throws NumberFormatException.
        mSubscriptionExpiration = subscriptionExpiration == null ? null : Long.valueOf(subscriptionExpiration);
    }

    public String getItemType() {
        return mItemType;
    }

    public String getSku() {
        return mSku;
    }

    public String getDeveloperPayload() {
        return mDeveloperPayload;
    }

    public String getToken() {
        return mToken;
    }

    public String getSignature() {
        return mSignature;
    }

    public Long getSubscriptionExpiration() {
        return mSubscriptionExpiration;
    }

    @Override
    public String toString() {
        return "PurchaseInfo(type:" + mItemType + "):" + mOriginalJson;
    }
}
