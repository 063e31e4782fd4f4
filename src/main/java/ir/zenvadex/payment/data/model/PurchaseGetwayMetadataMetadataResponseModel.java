package ir.zenvadex.payment.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gateway-specific data of a product; for Cafebazaar the product's sku in the Bazaar store.
 */
public class PurchaseGetwayMetadataMetadataResponseModel implements Serializable {

    @SerializedName("sku")
    public String sku;

    public String getSku() {
        return sku;
    }
}
