/*
 * Request body pairing an sku with a nested CheckHasPurchaseMetadataRequestModel, which Gson
 * writes as a JSON object under the metadata key; setting metadata is the only way the gateway and
 * phone number reach this body.
 */
package ir.zenvadex.payment.data.model;

import com.google.gson.annotations.SerializedName;

public final class CheckHasPurchaseRequestModel {

    @SerializedName("metadata")
    public CheckHasPurchaseMetadataRequestModel metadata;

    @SerializedName("sku")
    public String sku;


    public CheckHasPurchaseMetadataRequestModel getMetadata() {
        return metadata;
    }

    public String getSku() {
        return sku;
    }

    public void setMetadata(CheckHasPurchaseMetadataRequestModel metadata) {
        this.metadata = metadata;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }
}
