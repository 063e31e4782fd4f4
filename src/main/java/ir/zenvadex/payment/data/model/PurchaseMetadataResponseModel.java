/*
 * Holds the metadata object nested in PurchaseDetailResponseModel as Gson reads it: a consume
 * keyword, a recipient id, a short code, a gateway number and a phone number, each with a getter
 * and a setter.
 */
package ir.zenvadex.payment.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Declares no equals or hashCode, so two instances compare by identity even when every field
 * matches.
 */
public final class PurchaseMetadataResponseModel {

    @SerializedName("consume_keyword")
    public String consume_keyword;

    @SerializedName("recipient_id")
    public String recipient_id;

    /**
     * short_code and payment_gateway are Integer, while phone_number and recipient_id are String.
     * A String keeps leading zeros and a leading plus sign that a number would drop. The Integer
     * fields stay null when their keys are absent, so unboxing them needs a null check first.
     */
    @SerializedName("short_code")
    public Integer short_code;

    @SerializedName("payment_gateway")
    public Integer payment_gateway;

    @SerializedName("phone_number")
    public String phone_number;

    public String getConsume_keyword() {
        return consume_keyword;
    }

    public void setConsume_keyword(String consume_keyword) {
        this.consume_keyword = consume_keyword;
    }

    public String getRecipient_id() {
        return recipient_id;
    }

    public void setRecipient_id(String recipient_id) {
        this.recipient_id = recipient_id;
    }

    public Integer getShort_code() {
        return short_code;
    }

    public void setShort_code(Integer short_code) {
        this.short_code = short_code;
    }

    public Integer getPayment_gateway() {
        return payment_gateway;
    }

    public void setPayment_gateway(Integer payment_gateway) {
        this.payment_gateway = payment_gateway;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    @Override
    public String toString() {
        return "PurchaseMetadataResponseModel{" +
                "consume_keyword='" + consume_keyword + '\'' +
                ", recipient_id='" + recipient_id + '\'' +
                ", short_code=" + short_code +
                ", payment_gateway=" + payment_gateway +
                ", phone_number='" + phone_number + '\'' +
                '}';
    }
}
