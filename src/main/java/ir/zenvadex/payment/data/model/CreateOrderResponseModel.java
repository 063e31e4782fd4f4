/*
 * Gson target for an order-creation reply: a numeric id, an order_id string, a metadata object and
 * a purchase_detail object. Gson fills each nested object from the fields of its own type.
 */
package ir.zenvadex.payment.data.model;

import com.google.gson.annotations.SerializedName;

public class CreateOrderResponseModel {

    /**
     * Primitive int, so a reply without an id key leaves 0. Outside Gson, the value changes only
     * by assigning the public field directly.
     */
    @SerializedName("id")
    public int id;

    @SerializedName("order_id")
    public String order_id;

    @SerializedName("metadata")
    public CreateOrderMetadataResponseModel metadata;

    @SerializedName("purchase_detail")
    public SkuDetailResponseModel purchase_detail;

    public int getId() {
        return id;
    }

    public CreateOrderMetadataResponseModel getMetadata() {
        return metadata;
    }

    public String getOrder_id() {
        return order_id;
    }

    public SkuDetailResponseModel getPurchase_detail() {
        return purchase_detail;
    }

    public void setMetadata(CreateOrderMetadataResponseModel metadata) {
        this.metadata = metadata;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPurchase_detail(SkuDetailResponseModel purchase_detail) {
        this.purchase_detail = purchase_detail;
    }

    @Override
    public String toString() {
        // Prints only order_id, labeled orderId, and purchase_detail; id and metadata do not
        // appear.
        return "CreateOrderResponseModel{" +
                "orderId='" + order_id + '\'' +
                ", purchase_detail=" + purchase_detail +
                '}';
    }
}
