/*
 * Holds one purchasable item's details as Gson maps them from a JSON response. Catalog fields such
 * as sku, prices and subscription periods sit beside a nested PurchaseResponseModel, a
 * PurchaseMetadataResponseModel and a list of gateway entries. The static fromJson turns a whole
 * JSON string into an instance, and every other method is a plain accessor or an Object override.
 * Fields are public and each setter writes the same field, so a direct write and a setter call
 * have the same effect. Identity for equals and hashCode rests on sku and type alone.
 */
package ir.zenvadex.payment.data.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * Every field is a boxed or reference type, so a key missing from the JSON leaves that field null.
 * Reading a Boolean or Integer such as paid or price into a primitive then throws
 * NullPointerException on unboxing.
 */
public final class PurchaseDetailResponseModel {

    @SerializedName("sku")
    public String sku;

    @SerializedName("type")
    public Integer type;

    @SerializedName("title")
    public String title;

    @SerializedName("description")
    public String description;

    @SerializedName("signature")
    public String signature;

    @SerializedName("publish_date")
    public String publish_date;

    /**
     * Both prices are whole numbers here. A JSON value with a fraction, such as 1.5, or one beyond
     * the int range does not fit an Integer, and Gson fails the parse rather than rounding.
     */
    @SerializedName("price")
    public Integer price;

    @SerializedName("pre_price")
    public Integer pre_price;

    @SerializedName("paid")
    public Boolean paid;

    @SerializedName("producer_title")
    public String producer_title;

    @SerializedName("application_title")
    public String application_title;

    @SerializedName("renewable")
    public Boolean renewable;

    @SerializedName("subscription_type")
    public Integer subscription_type;

    @SerializedName("introductory_price")
    public String introductory_price;

    @SerializedName("subscription_period")
    public Integer subscription_period;

    @SerializedName("trial_period")
    public Integer trial_period;

    @SerializedName("grace_period")
    public Integer grace_period;

    @SerializedName("introductory_price_period")
    public String introductory_price_period;

    @SerializedName("purchase")
    public PurchaseResponseModel purchase;

    @SerializedName("metadata")
    public PurchaseMetadataResponseModel metadata;

    /**
     * The JSON key here is payment_gateways_metadata, plural. SkuDetailResponseModel reads its
     * list of the same element type from the key payment_gateway_metadata, so a payload shaped for
     * one class leaves this list null in the other.
     */
    @SerializedName("payment_gateways_metadata")
    public List<PurchaseGetwayMetadataResponseModel> payment_gateways_metadata;

    /**
     * Builds a new Gson on each call and maps the whole string onto this class. Nested types
     * carry their own key annotations.
     */
    public static PurchaseDetailResponseModel fromJson(String json) {
        // A null or empty string yields null instead of an instance, and malformed JSON throws
        // JsonSyntaxException, so callers must handle both before using the result.
        return new Gson().fromJson(json, PurchaseDetailResponseModel.class);
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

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

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getPublish_date() {
        return publish_date;
    }

    public void setPublish_date(String publish_date) {
        this.publish_date = publish_date;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getPre_price() {
        return pre_price;
    }

    public void setPre_price(Integer pre_price) {
        this.pre_price = pre_price;
    }

    public Boolean getPaid() {
        return paid;
    }

    public void setPaid(Boolean paid) {
        this.paid = paid;
    }

    public String getProducer_title() {
        return producer_title;
    }

    public void setProducer_title(String producer_title) {
        this.producer_title = producer_title;
    }

    public String getApplication_title() {
        return application_title;
    }

    public void setApplication_title(String application_title) {
        this.application_title = application_title;
    }

    public Boolean getRenewable() {
        return renewable;
    }

    public void setRenewable(Boolean renewable) {
        this.renewable = renewable;
    }

    public Integer getSubscription_type() {
        return subscription_type;
    }

    public void setSubscription_type(Integer subscription_type) {
        this.subscription_type = subscription_type;
    }

    public String getIntroductory_price() {
        return introductory_price;
    }

    public void setIntroductory_price(String introductory_price) {
        this.introductory_price = introductory_price;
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

    public String getIntroductory_price_period() {
        return introductory_price_period;
    }

    public void setIntroductory_price_period(String introductory_price_period) {
        this.introductory_price_period = introductory_price_period;
    }

    public PurchaseResponseModel getPurchase() {
        return purchase;
    }

    public void setPurchase(PurchaseResponseModel purchase) {
        this.purchase = purchase;
    }

    public PurchaseMetadataResponseModel getMetadata() {
        return metadata;
    }

    public void setMetadata(PurchaseMetadataResponseModel metadata) {
        this.metadata = metadata;
    }

    public List<PurchaseGetwayMetadataResponseModel> getPayment_gateways_metadata() {
        return payment_gateways_metadata;
    }

    /**
     * The list is stored and later returned as the same reference, so edits a caller makes to it
     * afterwards show through this object.
     */
    public void setPayment_gateways_metadata(List<PurchaseGetwayMetadataResponseModel> payment_gateways_metadata) {
        this.payment_gateways_metadata = payment_gateways_metadata;
    }

    /**
     * Two instances are equal when sku and type match, with nulls compared through Objects.equals,
     * and every other field is ignored. Example: sku "a", type 1, price 100 equals sku "a", type
     * 1, price 200, so a HashSet holding both keeps only the first.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PurchaseDetailResponseModel that = (PurchaseDetailResponseModel) o;

        if (!Objects.equals(sku, that.sku)) return false;
        return Objects.equals(type, that.type);
    }

    /**
     * Hashes the same two fields that equals compares, which keeps equal objects in the same
     * bucket. Changing sku or type while the instance sits in a HashSet or serves as a HashMap key
     * strands it under its old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(sku, type);
    }

    /**
     * Lists every field and calls toString on the nested purchase, metadata and list, so those
     * classes decide how much of them shows. The list is labelled payment_gateway_metadata in this
     * output.
     */
    @Override
    public String toString() {
        return "PurchaseDetailResponseModel{" +
                "sku='" + sku + '\'' +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", signature='" + signature + '\'' +
                ", publish_date='" + publish_date + '\'' +
                ", price=" + price +
                ", pre_price=" + pre_price +
                ", paid=" + paid +
                ", producer_title='" + producer_title + '\'' +
                ", application_title='" + application_title + '\'' +
                ", renewable=" + renewable +
                ", subscription_type=" + subscription_type +
                ", introductory_price='" + introductory_price + '\'' +
                ", subscription_period=" + subscription_period +
                ", trial_period=" + trial_period +
                ", grace_period=" + grace_period +
                ", introductory_price_period='" + introductory_price_period + '\'' +
                ", purchase=" + purchase +
                ", metadata=" + metadata +
                ", payment_gateway_metadata=" + payment_gateways_metadata +
                '}';
    }
}
