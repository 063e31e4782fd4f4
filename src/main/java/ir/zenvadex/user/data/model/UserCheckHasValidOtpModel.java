/*
 * Holds a transaction id, an OTP code, a creation time, a key and a phone number, mapped by Gson
 * to camelCase JSON keys. The fields are private, so code reads and writes them only through the
 * getters and setters, while Gson reaches them by reflection.
 */
package ir.zenvadex.user.data.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"NonFinalUtilityClass", "unused"})
final public class UserCheckHasValidOtpModel {
    @SerializedName("transactionId")
    private String transactionId;
    @SerializedName("otpCode")
    private String otpCode;
    // A primitive long, so when the JSON has no createdAt key it stays 0 rather than null.
    @SerializedName("createdAt")
    private long createdAt;

    @SerializedName("key")
    private String key;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    public long getCreatedAt() {
        return createdAt;
    }

    public String getKey() {
        return key;
    }

    public String getOtpCode() {
        return otpCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setOtpCode(String otpCode) {
        this.otpCode = otpCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public String toString() {
        // The label printed here is CheckHasValidOtpModel, not the class name. Values are joined
        // without quotes, so a null field shows as the text null.
        return "CheckHasValidOtpModel{" +
                "transactionId=" + transactionId +
                ", otpCode=" + otpCode +
                ", createdAt=" + createdAt +
                ", key=" + key +
                ", phoneNumber=" + phoneNumber +
                '}';
    }
}
