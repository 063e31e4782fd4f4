package ir.zenvadex.payment.domain.model;

import ir.zenvadex.user.domain.model.SonSuccess;

/**
 * One purchase as the service hands it on: its JSON and its signature.
 */
public class SonPurchase extends SonSuccess {
    private String purchase;
    private String signature;

    public String getPurchase() {
        return purchase;
    }

    public void setPurchase(String purchase) {
        this.purchase = purchase;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
