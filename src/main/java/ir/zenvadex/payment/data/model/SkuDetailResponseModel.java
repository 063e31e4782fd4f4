/*
 * Holds one SKU's catalog and subscription details as Gson reads them, with a nested
 * PurchaseResponseModel and a list of PurchaseGetwayMetadataResponseModel entries. It overlaps
 * much of PurchaseDetailResponseModel but reads the gateway list from a different key. It adds
 * fields such as icon, package_name, subscription_expiration and developer_metadata. It has no
 * fromJson of its own, so callers make the Gson call themselves. Equality rests on sku and type,
 * as in PurchaseDetailResponseModel.
 */
package ir.zenvadex.payment.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * Fields are boxed, so a missing key leaves null, and unboxing such a value into int, long or
 * boolean throws NullPointerException.
 */
public final class SkuDetailResponseModel {

    @SerializedName("title")
    public String title;

    @SerializedName("description")
    public String description;

    @SerializedName("package_name")
    public String package_name;

    @SerializedName("auto_renewing")
    public Boolean auto_renewing;

    @SerializedName("type")
    public Integer type;

    @SerializedName("price")
    public Integer price;

    @SerializedName("icon")
    public String icon;

    @SerializedName("sku")
    public String sku;

    @SerializedName("subscription_period")
    public Integer subscription_period;

    @SerializedName("trial_period")
    public Integer trial_period;

    @SerializedName("grace_period")
    public Integer grace_period;

    @SerializedName("introductory_price")
    public String introductory_price;

    @SerializedName("introductory_price_period")
    public String introductory_price_period;

    /**
     * subscription_expiration is a Long, so values beyond the int range fit; nothing here converts
     * or checks it.
     */
    @SerializedName("subscription_expiration")
    public Long subscription_expiration;

    @SerializedName("signature")
    public String signature;

    @SerializedName("purchase")
    public PurchaseResponseModel purchase;

    /**
     * The JSON key is payment_gateway_metadata, singular, while the field name and
     * PurchaseDetailResponseModel's key are plural. Renaming this key to match the field would
     * stop the list from filling from payloads that use the singular key.
     */
    @SerializedName("payment_gateway_metadata")
    public List<PurchaseGetwayMetadataResponseModel> payment_gateways_metadata;

    /**
     * developerMetadata and paymentGateway have getters and no setters, so only Gson or direct
     * field writes fill them. icon and the gateway list are likewise read-only through the
     * accessors.
     */
    @SerializedName("developer_metadata")
    public String developerMetadata;

    @SerializedName("payment_gateway")
    public Integer paymentGateway;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public Boolean getAuto_renewing() {
        return auto_renewing;
    }

    public void setAuto_renewing(Boolean auto_renewing) {
        this.auto_renewing = auto_renewing;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public String getIcon() {
        return icon;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public Integer getSubscription_period() {
        return subscription_period;
    }

    public void setSubscription_period(Integer subscription_period) {
        this.subscription_period = subscription_period;
    }

    public Integer getTrial_period() {
        return trial_period;
    }

    public void setTrial_period(Integer trial_period) {
        this.trial_period = trial_period;
    }

    public Integer getGrace_period() {
        return grace_period;
    }

    public void setGrace_period(Integer grace_period) {
        this.grace_period = grace_period;
    }

    public String getIntroductory_price() {
        return introductory_price;
    }

    public void setIntroductory_price(String introductory_price) {
        this.introductory_price = introductory_price;
    }

    public String getIntroductory_price_period() {
        return introductory_price_period;
    }

    public void setIntroductory_price_period(String introductory_price_period) {
        this.introductory_price_period = introductory_price_period;
    }

    public Long getSubscription_expiration() {
        return subscription_expiration;
    }

    public void setSubscription_expiration(Long subscription_expiration) {
        this.subscription_expiration = subscription_expiration;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public PurchaseResponseModel getPurchase() {
        return purchase;
    }

    public void setPurchase(PurchaseResponseModel purchase) {
        this.purchase = purchase;
    }

    /**
     * Returns the stored list itself, so a caller's edits to it change this object.
     */
    public List<PurchaseGetwayMetadataResponseModel> getPayment_gateways_metadata() {
        return payment_gateways_metadata;
    }

    public String getDeveloperMetadata() {
        return developerMetadata;
    }

    public Integer getPaymentGateway() {
        return paymentGateway;
    }

    /**
     * Equal when sku and type match, with nulls included; title, price, purchase and every other
     * field are ignored. Example: sku "s", type 2, price 10 equals sku "s", type 2, price 20. Used
     * as HashMap keys, a second put with the latter replaces the value stored under the former.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SkuDetailResponseModel that = (SkuDetailResponseModel) o;

        if (!Objects.equals(sku, that.sku)) return false;
        return Objects.equals(type, that.type);
    }

    /**
     * Hashes the same two fields that equals compares. Changing sku or type through the setters
     * while the instance sits in a hash-based collection makes later lookups miss it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(sku, type);
    }

    /**
     * Prints most fields and delegates to the nested toString for purchase and the list;
     * developerMetadata and paymentGateway are left out.
     */
    @Override
    public String toString() {
        return "SkuDetailResponseModel{" +
                "title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", package_name='" + package_name + '\'' +
                ", auto_renewing=" + auto_renewing +
                ", type=" + type +
                ", price=" + price +
                ", icon='" + icon + '\'' +
                ", sku='" + sku + '\'' +
                ", subscription_period=" + subscription_period +
                ", trial_period=" + trial_period +
                ", grace_period=" + grace_period +
                ", introductory_price='" + introductory_price + '\'' +
                ", introductory_price_period='" + introductory_price_period + '\'' +
                ", subscription_expiration=" + subscription_expiration +
                ", signature='" + signature + '\'' +
                ", purchase=" + purchase +
                ", payment_gateways_metadata=" + payment_gateways_metadata +
                '}';
    }
}
