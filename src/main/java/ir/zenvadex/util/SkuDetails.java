/*
 * Parses one product entry from a JSON string into fields and keeps the raw text for getJson and
 * toString. Fields read with optString, optLong or optInt become "" or 0 when their key is absent,
 * so the Integer periods end up 0 rather than null. developerMetadata is read with getString, so a
 * missing key makes the constructor throw JSONException. The payment_gateways_metadata array is
 * mapped by Gson into a list; if the array is missing or malformed, the exception is printed and
 * the list stays null. Price and introductory price can be overwritten after construction.
 */
package ir.zenvadex.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.zenvadex.payment.data.model.PurchaseGetwayMetadataResponseModel;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String mItemType;
    private final String mSku;
    private final String mType;
    private String mPrice;
    private final long mPriceAmountMicros;
    private final String mPriceCurrencyCode;
    private final String mTitle;
    private final String mDescription;
    private final String mIcon;
    /**
     * These null initializers always run before the constructor body, which then overwrites them.
     */
    private Integer mSubscriptionPeriod = null;
    private Integer mFreeTrialPeriod = null;
    private Integer mGracePeriod = null;
    private String mIntroductoryPrice = null;
    private String mIntroductoryPricePeriod = null;
    private String mDeveloperMetadata = null;

    private List<PurchaseGetwayMetadataResponseModel> payment_gateways_metadata;
    private final String mJson;

    public String getDescription() {
        return mDescription;
    }

    public String getDeveloperMetadata() {
        return mDeveloperMetadata;
    }

    public Integer getFreeTrialPeriod() {
        return mFreeTrialPeriod;
    }

    public Integer getGracePeriod() {
        return mGracePeriod;
    }

    public String getIcon() {
        return mIcon;
    }

    public String getIntroductoryPrice() {
        return mIntroductoryPrice;
    }

    public String getIntroductoryPricePeriod() {
        return mIntroductoryPricePeriod;
    }

    public String getItemType() {
        return mItemType;
    }

    public String getJson() {
        return mJson;
    }

    public List<PurchaseGetwayMetadataResponseModel> getPaymentGatewaysMetadata() {
        return payment_gateways_metadata;
    }

    public String getPrice() {
        return mPrice;
    }

    public long getPriceAmountMicros() {
        return mPriceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return mPriceCurrencyCode;
    }

    public String getSku() {
        return mSku;
    }

    public Integer getSubscriptionPeriod() {
        return mSubscriptionPeriod;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getType() {
        return mType;
    }

    public void setIntroductoryPrice(String mIntroductoryPrice) {
        this.mIntroductoryPrice = mIntroductoryPrice;
    }

    public void setPrice(String mPrice) {
        this.mPrice = mPrice;
    }


    public SkuDetails(String jsonSkuDetails) throws JSONException {
        // Entries parsed without an explicit item type are tagged "inapp".
        this("inapp", jsonSkuDetails);
    }
    public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
        mItemType = itemType;
        mJson = jsonSkuDetails;
        JSONObject o = new JSONObject(mJson);
        mSku = o.optString("productId");
        mType = o.optString("type");
        mPrice = o.optString("price");
        // optLong gives 0 when the key is absent or not numeric.
        mPriceAmountMicros = o.optLong("price_amount_micros");
        mPriceCurrencyCode = o.optString("price_currency_code");
        mTitle = o.optString("title");
        mDescription = o.optString("description");
        mIcon = o.optString("icon");
        mSubscriptionPeriod = o.optInt("subscriptionPeriod");
        mFreeTrialPeriod = o.optInt("freeTrialPeriod");
        mGracePeriod = o.optInt("gracePeriod");
        mIntroductoryPrice = o.optString("introductoryPrice");
        mIntroductoryPricePeriod = o.optString("introductoryPricePeriod");
        // Unlike the optional reads around it, this throws when the key is missing.
        mDeveloperMetadata = o.getString("developerMetadata");
        try {
            // The anonymous TypeToken subclass keeps the generic element type, which Gson needs to
            // build list items of the model class.
            Type listType = new TypeToken<List<PurchaseGetwayMetadataResponseModel>>() {}.getType();
            Gson gson = new Gson();
            // The array is turned back into text so that Gson can parse it on its own.
            payment_gateways_metadata = gson.fromJson(o.getJSONArray("payment_gateways_metadata").toString(), listType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public String toString() {
        return "SkuDetails:" + mJson;
    }
}
