/*
 * Order-confirmation body: an order_identifier key beside a metadata object of type
 * ConfirmMetadataOrderRequestModel, which Gson nests as a JSON object.
 */
package ir.zenvadex.payment.data.model;

import com.google.gson.annotations.SerializedName;

public class ConfirmOrderRequestModel {

    @SerializedName("order_identifier")
    public String order_identifier;

    @SerializedName("metadata")
    public ConfirmMetadataOrderRequestModel metadata;


    public ConfirmMetadataOrderRequestModel getMetadata() {
        return metadata;
    }

    public String getOrder_identifier() {
        return order_identifier;
    }

    public void setMetadata(ConfirmMetadataOrderRequestModel metadata) {
        this.metadata = metadata;
    }

    public void setOrder_identifier(String order_identifier) {
        this.order_identifier = order_identifier;
    }

    @Override
    public String toString() {
        // String concatenation calls the metadata's own toString, so the output embeds every field
        // of ConfirmMetadataOrderRequestModel, or shows metadata=null when none is set.
        return "ConfirmOrderRequestModel{" +
                "order_identifier='" + order_identifier + '\'' +
                ", metadata=" + metadata +
                '}';
    }
}
