package ir.zenvadex.payment.domain.model;

import ir.zenvadex.user.domain.model.SonSuccess;

import java.util.List;

/**
 * SKU details, each as the JSON of a {@link SkuDetails}.
 */
public class SonSkuDetails extends SonSuccess {
    private List<String> skus;

    public List<String> getSkus() {
        return skus;
    }

    public void setSkus(List<String> skus) {
        this.skus = skus;
    }
}
