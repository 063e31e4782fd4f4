/*
 * Adapts a SkuDetailResponseModel into a product description with a string type, a string price, a
 * fixed currency and a micro-unit amount, and converts it to and from JSON with Gson. The
 * constructor is the only path that derives values. fromJson instead fills the private fields
 * directly from JSON whose keys are the field names, such as price_amount_micros, which are the
 * same keys toJson writes.
 */
package ir.zenvadex.payment.domain.model;

import com.google.gson.Gson;

import ir.zenvadex.payment.data.model.PurchaseGetwayMetadataResponseModel;
import ir.zenvadex.payment.data.model.SkuDetailResponseModel;
import ir.zenvadex.payment.domain.PaymentVariable;

import java.io.Serializable;
import java.util.List;

public class SkuDetails implements Serializable {

    /**
     * Class Tag
     */
    public static final String TAG = SkuDetails.class.getSimpleName();

    /**
     * Response Variables
     */
    private String productId;
    private String type;
    private String price;
    private String price_currency_code;
    private long price_amount_micros;
    private String title;
    private String description;
    private Integer subscriptionPeriod;
    private Integer freeTrialPeriod;
    private String introductoryPrice;
    private String introductoryPricePeriod;
    private Integer gracePeriod;
    private String package_name;
    private List<PurchaseGetwayMetadataResponseModel> payment_gateways_metadata;
    private String icon;
    private String developerMetadata;

    public SkuDetails(SkuDetailResponseModel skuDetails) {
        productId = skuDetails.getSku();
        // Turns the int type code into "inapp" or "subs". The code must be non-null and 0 or 1,
        // since both getType() and the lookup result are dereferenced without a check.
        type = PaymentVariable.SKUTypeEnum.get(skuDetails.getType().intValue()).getStringValue();
        // A null price becomes "0"; otherwise the Integer is printed in decimal, so 25000 gives
        // "25000".
        price = skuDetails.getPrice() == null ? "0" : skuDetails.getPrice()+"";
        // The currency is always the ISO code IRR, whatever the response says.
        price_currency_code = "IRR";
        title = skuDetails.getTitle();
        description = skuDetails.getDescription();
        // multiply as long so large prices don't overflow
        price_amount_micros = skuDetails.getPrice() == null ? 0 : skuDetails.getPrice().intValue() * 1000000L;
        subscriptionPeriod = skuDetails.getSubscription_period();
        freeTrialPeriod = skuDetails.getTrial_period();
        gracePeriod = skuDetails.getGrace_period();
        introductoryPrice = skuDetails.getIntroductory_price();
        introductoryPricePeriod = skuDetails.getIntroductory_price_period();
        package_name = skuDetails.getPackage_name();
        payment_gateways_metadata = skuDetails.getPayment_gateways_metadata();
        icon = skuDetails.getIcon();
        developerMetadata = skuDetails.getDeveloperMetadata();
    }

    /**
     * Gson sets the private fields by reflection without running the constructor, so the derived
     * defaults such as price "0" and IRR are not applied. Keys missing from the JSON leave their
     * fields null, or 0 for price_amount_micros.
     */
    public static SkuDetails fromJson(String json) {
        return new Gson().fromJson(json, SkuDetails.class);
    }

    public String getDescription() {
        return description;
    }

    public Integer getFreeTrialPeriod() {
        return freeTrialPeriod;
    }

    public Integer getGracePeriod() {
        return gracePeriod;
    }

    public String getIntroductoryPrice() {
        return introductoryPrice;
    }

    public String getIntroductoryPricePeriod() {
        return introductoryPricePeriod;
    }

    public String getPackage_name() {
        return package_name;
    }

    public List<PurchaseGetwayMetadataResponseModel> getPayment_gateways_metadata() {
        return payment_gateways_metadata;
    }

    public String getPrice() {
        return price;
    }

    public long getPrice_amount_micros() {
        return price_amount_micros;
    }

    public String getPrice_currency_code() {
        return price_currency_code;
    }

    public String getProductId() {
        return productId;
    }

    public Integer getSubscriptionPeriod() {
        return subscriptionPeriod;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }


    /**
     * @return : returns Json string format of this instance
     */
    public String toJson() {
        try {
            // Gson's default exclusions leave out static fields such as TAG. On failure the stack
            // trace is printed and null is returned.
            return new Gson().toJson(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
