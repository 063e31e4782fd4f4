package ir.zenvadex.payment.data.model;

/**
 * Reply body of the request; nothing reads it.
 */
public class CancelOrderResponseModel {
}
