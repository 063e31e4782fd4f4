/*
 * Purchase-confirmation body combining an sku, a payment_gateway number and a
 * ConfirmPurchaseMetadataRequestModel under metadata. Here the gateway sits at the top level,
 * while the check-purchase and create-order requests carry it inside their metadata.
 */
package ir.zenvadex.payment.data.model;

import com.google.gson.annotations.SerializedName;

public final class ConfirmPurchaseRequestModel {

    @SerializedName("sku")
    public String sku;

    /**
     * Boxed Integer, so a gateway that is never set stays null rather than 0.
     */
    @SerializedName("payment_gateway")
    public Integer payment_gateway;

    @SerializedName("metadata")
    public ConfirmPurchaseMetadataRequestModel metadata;


    public ConfirmPurchaseMetadataRequestModel getMetadata() {
        return metadata;
    }

    public Integer getPayment_gateway() {
        return payment_gateway;
    }

    public String getSku() {
        return sku;
    }

    public void setMetadata(ConfirmPurchaseMetadataRequestModel metadata) {
        this.metadata = metadata;
    }

    public void setPayment_gateway(Integer payment_gateway) {
        this.payment_gateway = payment_gateway;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    @Override
    public String toString() {
        // Embeds the metadata's own toString output, or metadata=null when none is set.
        return "ConfirmPurchaseRequestModel{" +
                "sku='" + sku + '\'' +
                ", payment_gateway=" + payment_gateway +
                ", metadata=" + metadata +
                '}';
    }
}
