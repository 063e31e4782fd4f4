/*
 * Gson target for an order-confirmation reply, reading the user_token and purchase_token strings.
 * It has the same keys and shape as ConfirmPurchaseResponseModel, yet Java treats the two types as
 * unrelated.
 */
package ir.zenvadex.payment.data.model;

import com.google.gson.annotations.SerializedName;

public class ConfirmOrderResponseModel {

    @SerializedName("user_token")
    public String user_token;

    @SerializedName("purchase_token")
    public String purchase_token;

    public String getPurchase_token() {
        return purchase_token;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setPurchase_token(String purchase_token) {
        this.purchase_token = purchase_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    @Override
    public String toString() {
        // Prints purchase_token first, the reverse of declaration order.
        return "ConfirmOrderResponseModel{" +
                "purchase_token='" + purchase_token + '\'' +
                ", user_token='" + user_token + '\'' +
                '}';
    }
}
