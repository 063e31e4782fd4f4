/*
 * Gson target for a purchase-confirmation reply, holding the user_token and purchase_token strings
 * under the same keys as ConfirmOrderResponseModel; keys missing from the reply leave the fields
 * null.
 */
package ir.zenvadex.payment.data.model;

import com.google.gson.annotations.SerializedName;

public final class ConfirmPurchaseResponseModel {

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
        // Prints purchase_token before user_token, the reverse of declaration order.
        return "ConfirmPurchaseResponseModel{" +
                "purchase_token='" + purchase_token + '\'' +
                ", user_token='" + user_token + '\'' +
                '}';
    }
}
