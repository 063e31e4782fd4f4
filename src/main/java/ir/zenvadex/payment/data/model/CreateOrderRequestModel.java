/*
 * Order-creation body holding an sku, a developer_payload string and a
 * CreateOrderMetadataRequestModel that Gson nests under metadata.
 */
package ir.zenvadex.payment.data.model;

import com.google.gson.annotations.SerializedName;

public class CreateOrderRequestModel {

    @SerializedName("sku")
    public String sku;

    @SerializedName("developer_payload")
    public String developer_payload;

    @SerializedName("metadata")
    public CreateOrderMetadataRequestModel metadata;


    public String getDeveloper_payload() {
        return developer_payload;
    }

    public CreateOrderMetadataRequestModel getMetadata() {
        return metadata;
    }

    public String getSku() {
        return sku;
    }

    public void setDeveloper_payload(String developer_payload) {
        this.developer_payload = developer_payload;
    }

    public void setMetadata(CreateOrderMetadataRequestModel metadata) {
        this.metadata = metadata;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    @Override
    public String toString() {
        // The log labels differ from the JSON keys: sku prints as productId and developer_payload
        // as developerPayload. A logged value therefore reads productId='x' while the body sent
        // holds "sku":"x".
        return "CreateOrderRequestModel{" +
                "productId='" + sku + '\'' +
                ", developerPayload='" + developer_payload + '\'' +
                ", metadata=" + metadata +
                '}';
    }
}
