/*
 * Metadata for an order-creation request, using the same payment_gateway and phone_number keys as
 * CheckHasPurchaseMetadataRequestModel; CreateOrderRequestModel nests it under metadata.
 */
package ir.zenvadex.payment.data.model;

import com.google.gson.annotations.SerializedName;

public class CreateOrderMetadataRequestModel {

    /**
     * Boxed Integer, so an unset gateway is null, not 0.
     */
    @SerializedName("payment_gateway")
    public Integer payment_gateway;

    @SerializedName("phone_number")
    public String phone_number;

    public Integer getPayment_gateway() {
        return payment_gateway;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPayment_gateway(Integer payment_gateway) {
        this.payment_gateway = payment_gateway;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    @Override
    public String toString() {
        // Prints payment_gateway first, the reverse of the order in
        // CheckHasPurchaseMetadataRequestModel's toString.
        return "CreateOrderMetadataRequestModel{" +
                "payment_gateway=" + payment_gateway +
                ", phone_number='" + phone_number + '\'' +
                '}';
    }
}
