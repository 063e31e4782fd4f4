package ir.normebex.mpl.pecpayment.verify.callback;

import ir.normebex.mpl.pecpayment.data.model.CardToCardData;

/** result 0: the bank answered with the session's cards; otherwise the request failed. */
public interface CardDataListener {
    void onCardData(CardToCardData data, int result);
}
