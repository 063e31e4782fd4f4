/*
 * Gson metadata object for an order confirmation, carrying twelve purchase fields plus a pin, all
 * under camelCase keys. ConfirmOrderRequestModel nests it under metadata.
 * ConfirmPurchaseMetadataRequestModel has the same twelve purchase fields but a phone_number in
 * place of pin. Because the fields are public, the setters and direct assignment have the same
 * effect.
 */
package ir.zenvadex.payment.data.model;

import com.google.gson.annotations.SerializedName;

public class ConfirmMetadataOrderRequestModel {

    @SerializedName("pin")
    public String pin;

    @SerializedName("orderId")
    public String orderId;

    @SerializedName("packageName")
    public String packageName;

    @SerializedName("productId")
    public String productId;

    /**
     * Boxed Long, so a time that is never set stays null and never turns into 0. Gson then omits
     * it or writes null, depending on how it is configured.
     */
    @SerializedName("purchaseTime")
    public Long purchaseTime;

    @SerializedName("purchaseToken")
    public String purchaseToken;

    @SerializedName("developerPayload")
    public String developerPayload;

    /**
     * autoRenewing and purchaseState are boxed as well, so getAutoRenewing and getPurchaseState
     * can return null and need a null check before unboxing.
     */
    @SerializedName("autoRenewing")
    public Boolean autoRenewing;

    @SerializedName("msisdn")
    public String msisdn;

    @SerializedName("itemType")
    public String itemType;

    @SerializedName("purchaseState")
    public Integer purchaseState;

    /**
     * Held as a plain string, so Gson writes the text as one escaped JSON string value, not as a
     * nested object, and its inner double quotes become \".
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

    public String getPin() {
        return pin;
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

    public void setPin(String pin) {
        this.pin = pin;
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
     * Strings are wrapped in single quotes and boxed values are not, so a null pin prints as
     * pin='null' while a null purchaseTime prints as purchaseTime=null. Every field appears in the
     * output, pin and signature included.
     */
    @Override
    public String toString() {
        return "ConfirmMetadataOrderRequestModel{" +
                "pin='" + pin + '\'' +
                ", orderId='" + orderId + '\'' +
                ", packageName='" + packageName + '\'' +
                ", productId='" + productId + '\'' +
                ", purchaseTime=" + purchaseTime +
                ", purchaseToken='" + purchaseToken + '\'' +
                ", developerPayload='" + developerPayload + '\'' +
                ", autoRenewing=" + autoRenewing +
                ", msisdn='" + msisdn + '\'' +
                ", itemType='" + itemType + '\'' +
                ", purchaseState=" + purchaseState +
                ", originalJson='" + originalJson + '\'' +
                ", signature='" + signature + '\'' +
                '}';
    }
}
