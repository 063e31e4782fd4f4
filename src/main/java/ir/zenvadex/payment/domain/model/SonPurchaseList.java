/*
 * Setters store the given lists and getters return those same references, so nothing here checks
 * that the five lists stay equal in length; whoever fills them has to keep each index aligned
 * across all of them.
 */
package ir.zenvadex.payment.domain.model;

import ir.zenvadex.user.domain.model.SonSuccess;

import java.util.List;

/**
 * The user's purchases of one type as parallel lists: index i of each list belongs to the same
 * purchase.
 */
public class SonPurchaseList extends SonSuccess {
    private List<String> skus;
    private List<String> purchases;
    private List<String> signatures;
    /**
     * Read back through getSubExpiration, whose name differs from this field and its setter.
     */
    private List<String> subscriptionExpirationData;
    /**
     * Gateways are stored as Integer values, one per purchase, matching the other lists by index.
     */
    private List<Integer> paymentGateways;

    public List<String> getSkus() {
        return skus;
    }

    public void setSkus(List<String> skus) {
        this.skus = skus;
    }

    public List<String> getPurchases() {
        return purchases;
    }

    public void setPurchases(List<String> purchases) {
        this.purchases = purchases;
    }

    public List<String> getSignatures() {
        return signatures;
    }

    public void setSignatures(List<String> signatures) {
        this.signatures = signatures;
    }

    public List<String> getSubExpiration() {
        return subscriptionExpirationData;
    }

    public void setSubscriptionExpirationData(List<String> subscriptionExpirationData) {
        this.subscriptionExpirationData = subscriptionExpirationData;
    }

    public List<Integer> getPaymentGateways() {
        return paymentGateways;
    }

    public void setPaymentGateways(List<Integer> paymentGateways) {
        this.paymentGateways = paymentGateways;
    }
}
