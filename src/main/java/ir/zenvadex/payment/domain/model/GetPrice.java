/*
 * Immutable price pair for SonGetPrice: the introductory price as text and the regular price as a
 * whole number.
 */
package ir.zenvadex.payment.domain.model;

public class GetPrice {
    private final String introductoryPrice;
    private final int price;

    public GetPrice(String introductoryPrice, int price) {
        this.introductoryPrice = introductoryPrice;
        this.price = price;
    }

    public String getIntroductoryPrice() {
        return introductoryPrice;
    }

    public int getPrice() {
        return price;
    }
}
