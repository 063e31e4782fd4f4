package ir.zenvadex.util;

/**
 * How a product is paid for; IabHelper.getSkuListAsync lists the products one method can sell.
 */
public enum PaymentMethod {
    bank_payment,
    cafebazaar
}
