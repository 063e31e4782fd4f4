/*
 * Holds one entry of a product's gateway list as read from JSON: a price, an introductory price, a
 * nested PurchaseGetwayResponseModel and a nested metadata object.
 */
package ir.zenvadex.payment.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization of an instance also writes the objects held in payment_gateway and metadata.
 * Each of them must be null or serializable itself, or writeObject throws
 * NotSerializableException.
 */
public final class PurchaseGetwayMetadataResponseModel implements Serializable {

    @SerializedName("price")
    public Integer price;

    @SerializedName("payment_gateway")
    public PurchaseGetwayResponseModel payment_gateway;

    /**
     * Named introductoryPrice in Java but read from the snake_case key. It has a getter and no
     * setter, so only Gson or a direct field write sets it.
     */
    @SerializedName("introductory_price")
    public String introductoryPrice;

    @SerializedName("metadata")
    public PurchaseGetwayMetadataMetadataResponseModel metadata;

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public PurchaseGetwayResponseModel getPayment_gateway() {
        return payment_gateway;
    }

    public void setPayment_gateway(PurchaseGetwayResponseModel payment_gateway) {
        this.payment_gateway = payment_gateway;
    }

    public PurchaseGetwayMetadataMetadataResponseModel getMetadata() {
        return metadata;
    }

    public void setMetadata(PurchaseGetwayMetadataMetadataResponseModel metadata) {
        this.metadata = metadata;
    }

    public String getIntroductoryPrice() {
        return introductoryPrice;
    }

    @Override
    public String toString() {
        return "PurchaseGetwayMetadataResponseModel{" +
                ", payment_gateway=" + payment_gateway +
                ", metadata=" + metadata +
                '}';
    }
}
