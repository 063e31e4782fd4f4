/*
 * Gson model for a stored one-time code: an order id, the code, a creation time, a phone number
 * and a gateway number. Unlike the snake_case models beside it, its keys are camelCase and its
 * fields are private. Gson still fills private fields through reflection, but other code has to
 * use the accessors.
 */
package ir.zenvadex.payment.data.model;

import com.google.gson.annotations.SerializedName;

public final class CheckHasValidOtpModel {

    @SerializedName("orderId")
    private String orderId;

    @SerializedName("otpCode")
    private String otpCode;

    /**
     * createdAt and gateWay are primitive long and int, so a key missing from the JSON leaves 0
     * rather than null, and a real zero cannot be told apart from an absent value.
     */
    @SerializedName("createdAt")
    private long createdAt;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    @SerializedName("gateWay")
    private int gateWay;

    public long getCreatedAt() {
        return createdAt;
    }

    public int getGateWay() {
        return gateWay;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOtpCode() {
        return otpCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setGateWay(int gateWay) {
        this.gateWay = gateWay;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOtpCode(String otpCode) {
        this.otpCode = otpCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public String toString() {
        return "CheckHasValidOtpModel{" +
                "orderId=" + orderId +
                ", otpCode=" + otpCode +
                ", createdAt=" + createdAt +
                ", phoneNumber=" + phoneNumber +
                ", gateWay=" + gateWay +
                '}';
    }


}
