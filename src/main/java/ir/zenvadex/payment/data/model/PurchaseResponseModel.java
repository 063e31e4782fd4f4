/*
 * Holds one purchase record as Gson reads it from camelCase JSON keys, unlike the snake_case keys
 * of the other models. It is nested as the purchase field of both PurchaseDetailResponseModel and
 * SkuDetailResponseModel. Fields are public with accessors, and equals and hashCode rest on
 * productId and purchaseToken.
 */
package ir.zenvadex.payment.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class PurchaseResponseModel {

    @SerializedName("orderId")
    public String orderId;

    @SerializedName("packageName")
    public String packageName;

    @SerializedName("productId")
    public String productId;

    @SerializedName("purchaseState")
    public Integer purchaseState;

    @SerializedName("autoRenewing")
    public Boolean autoRenewing;

    @SerializedName("purchaseToken")
    public String purchaseToken;

    /**
     * purchaseTime is a Long, so values past the int range fit. Like the other boxed fields, it is
     * null when its key is missing.
     */
    @SerializedName("purchaseTime")
    public Long purchaseTime;

    @SerializedName("developerPayload")
    public String developerPayload;

    /**
     * paymentGateway has a getter and no setter, so only Gson or a direct field write fills it.
     */
    @SerializedName("paymentGateway")
    public Integer paymentGateway;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public Integer getPurchaseState() {
        return purchaseState;
    }

    public void setPurchaseState(Integer purchaseState) {
        this.purchaseState = purchaseState;
    }

    public Boolean getAutoRenewing() {
        return autoRenewing;
    }

    public void setAutoRenewing(Boolean autoRenewing) {
        this.autoRenewing = autoRenewing;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public Long getPurchaseTime() {
        return purchaseTime;
    }

    public void setPurchaseTime(Long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public Integer getPaymentGateway() {
        return paymentGateway;
    }

    /**
     * Equal when productId and purchaseToken both match, with nulls included; orderId, state, time
     * and payload are ignored. Example: two records with productId "p" and token "t" but orderIds
     * "1" and "2" are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares the argument's runtime class with PurchaseResponseModel itself rather than with
        // getClass(). The class is not final, yet an argument that is a subclass instance is never
        // equal here.
        if (o == null || PurchaseResponseModel.class != o.getClass()) return false;

        PurchaseResponseModel that = (PurchaseResponseModel) o;

        if (!Objects.equals(productId, that.productId)) return false;
        return Objects.equals(purchaseToken, that.purchaseToken);
    }

    @Override
    public int hashCode() {
        return Objects.hash(productId, purchaseToken);
    }

    /**
     * Prints orderId, token, productId, state, time, autoRenewing and payload; packageName and
     * paymentGateway do not appear.
     */
    @Override
    public String toString() {
        return "PurchaseResponseModel{" +
                "orderId='" + orderId + '\'' +
                ", purchaseToken='" + purchaseToken + '\'' +
                ", productId='" + productId + '\'' +
                ", purchaseState=" + purchaseState +
                ", purchaseTime=" + purchaseTime +
                ", autoRenewing=" + autoRenewing +
                ", developerPayload='" + developerPayload + '\'' +
                '}';
    }
}
