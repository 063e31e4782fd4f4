/*
 * Carries one payment gateway's settings as read from JSON: an otp pattern, a phone pattern, an
 * otp length and a default flag.
 */
package ir.zenvadex.payment.data.model;

import com.google.gson.annotations.SerializedName;

public final class PurchaseGetwayMetaResponseModel {

    @SerializedName("otp_pattern")
    public String otp_pattern;

    @SerializedName("phone_pattern")
    public String phone_pattern;

    @SerializedName("otp_length")
    public Integer otp_length;

    /**
     * The key default is a Java keyword and cannot name a field, so it maps to isDefault. As a
     * primitive with no setter, it is set only by Gson's reflection and reads false when the key
     * is absent.
     */
    @SerializedName("default")
    private boolean isDefault;

    public String getOtp_pattern() {
        return otp_pattern;
    }

    public void setOtp_pattern(String otp_pattern) {
        this.otp_pattern = otp_pattern;
    }

    public String getPhone_pattern() {
        return phone_pattern;
    }

    public void setPhone_pattern(String phone_pattern) {
        this.phone_pattern = phone_pattern;
    }

    public Integer getOtp_length() {
        return otp_length;
    }

    public void setOtp_length(Integer otp_length) {
        this.otp_length = otp_length;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * Prints otp_pattern only.
     */
    @Override
    public String toString() {
        return "PurchaseGetwayMetaResponseModel{" +
                "otp_pattern='" + otp_pattern + '\'' +
                '}';
    }
}
