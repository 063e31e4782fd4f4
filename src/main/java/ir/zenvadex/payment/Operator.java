package ir.zenvadex.payment;

/**
 * Mobile operators a price can be asked for (bundle key "operator" of getPriceByOperator).
 */
public enum Operator {
    MTN,
    MCI
}
