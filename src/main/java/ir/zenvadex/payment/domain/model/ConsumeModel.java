package ir.zenvadex.payment.domain.model;

/**
 * A consume still to be sent for a purchase token (stored by HermesLocalSource).
 */
public class ConsumeModel {
    private String purchaseToken;
    private String sku;

    public ConsumeModel(String purchaseToken, String sku) {
        this.purchaseToken = purchaseToken;
        this.sku = sku;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getSku() {
        return sku;
    }
}
