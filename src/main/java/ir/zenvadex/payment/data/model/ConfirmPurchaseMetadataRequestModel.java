/*
 * Gson metadata for a purchase confirmation, nested under the metadata key of
 * ConfirmPurchaseRequestModel. It holds the same twelve purchase fields as
 * ConfirmMetadataOrderRequestModel, with phone_number in place of pin, so code copying data
 * between the two must map that one field by hand. Most keys are camelCase; phone_number is the
 * only snake_case key.
 */
package ir.zenvadex.payment.data.model;

import com.google.gson.annotations.SerializedName;

public final class ConfirmPurchaseMetadataRequestModel {

    @SerializedName("orderId")
    public String orderId;

    @SerializedName("packageName")
    public String packageName;

    @SerializedName("productId")
    public String productId;

    /**
     * Boxed Long: a time that is never set stays null and never becomes 0, so Gson omits it or
     * writes null depending on its configuration.
     */
    @SerializedName("purchaseTime")
    public Long purchaseTime;

    @SerializedName("purchaseToken")
    public String purchaseToken;

    @SerializedName("developerPayload")
    public String developerPayload;

    /**
     * autoRenewing and purchaseState are boxed too, so their getters can return null, and unboxing
     * them without a check throws NullPointerException.
     */
    @SerializedName("autoRenewing")
    public Boolean autoRenewing;

    /**
     * phone_number and msisdn are separate string keys. Nothing in this class copies one into the
     * other, so each must be set on its own.
     */
    @SerializedName("phone_number")
    public String phone_number;

    @SerializedName("msisdn")
    public String msisdn;

    @SerializedName("itemType")
    public String itemType;

    @SerializedName("purchaseState")
    public Integer purchaseState;

    /**
     * Held as a string, so Gson emits the text as an escaped JSON string rather than as a nested
     * object.
     */
    @SerializedName("originalJson")
    public String originalJson;

    @SerializedName("signature")
    public String signature;

    public Boolean getAutoRenewing() {
        return autoRenewing;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getItemType() {
        return itemType;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getProductId() {
        return productId;
    }

    public Integer getPurchaseState() {
        return purchaseState;
    }

    public Long getPurchaseTime() {
        return purchaseTime;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getSignature() {
        return signature;
    }

    public void setAutoRenewing(Boolean autoRenewing) {
        this.autoRenewing = autoRenewing;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOriginalJson(String originalJson) {
        this.originalJson = originalJson;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPurchaseState(Integer purchaseState) {
        this.purchaseState = purchaseState;
    }

    public void setPurchaseTime(Long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Lists the fields in declaration order. Strings get single quotes and boxed values do not, so
     * an unset orderId prints orderId='null' but an unset purchaseTime prints purchaseTime=null.
     */
    @Override
    public String toString() {
        return "ConfirmPurchaseMetadataRequestModel{" +
                "orderId='" + orderId + '\'' +
                ", packageName='" + packageName + '\'' +
                ", productId='" + productId + '\'' +
                ", purchaseTime=" + purchaseTime +
                ", purchaseToken='" + purchaseToken + '\'' +
                ", developerPayload='" + developerPayload + '\'' +
                ", autoRenewing=" + autoRenewing +
                ", phone_number='" + phone_number + '\'' +
                ", msisdn='" + msisdn + '\'' +
                ", itemType='" + itemType + '\'' +
                ", purchaseState=" + purchaseState +
                ", originalJson='" + originalJson + '\'' +
                ", signature='" + signature + '\'' +
                '}';
    }
}
