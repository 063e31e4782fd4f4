package ir.zenvadex.payment.domain.model;

import ir.zenvadex.user.domain.model.SonSuccess;

/**
 * A price lookup's result; getPrice is null when the lookup failed.
 */
public class SonGetPrice extends SonSuccess {
    private final GetPrice getPrice;

    public SonGetPrice(GetPrice getPrice) {
        this.getPrice = getPrice;
    }

    public GetPrice getGetPrice() {
        return getPrice;
    }
}
