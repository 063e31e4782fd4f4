package ir.normebex.mpl.pecpayment.verify.callback;

import ir.normebex.mpl.pecpayment.data.model.CardPaymentResult;

/** result 0: the bank answered (see the result's status); otherwise the request failed. */
public interface CardPaymentListener {
    void onPaymentResult(CardPaymentResult paymentResult, int result);
}
