/*
 * Gson target for a purchase-check reply, holding two flags read from the purchase_exists and
 * purchase_owner keys.
 */
package ir.zenvadex.payment.data.model;

import com.google.gson.annotations.SerializedName;

public final class CheckHasPurchaseResponseModel {


    /**
     * Both flags are boxed Boolean, so a key absent from the reply leaves null; unboxing that null
     * into a primitive boolean throws NullPointerException, so callers must check for null first.
     */
    @SerializedName("purchase_exists")
    public Boolean purchase_exists;

    @SerializedName("purchase_owner")
    public Boolean purchase_owner;


    public Boolean getPurchase_exists() {
        return purchase_exists;
    }

    public Boolean getPurchase_owner() {
        return purchase_owner;
    }

    public void setPurchase_exists(Boolean purchase_exists) {
        this.purchase_exists = purchase_exists;
    }

    public void setPurchase_owner(Boolean purchase_owner) {
        this.purchase_owner = purchase_owner;
    }

    @Override
    public String toString() {
        return "CheckHasPurchaseResponseModel{" +
                "purchase_exists=" + purchase_exists +
                ", purchase_owner=" + purchase_owner +
                '}';
    }
}
