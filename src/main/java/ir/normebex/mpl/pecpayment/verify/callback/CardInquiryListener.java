package ir.normebex.mpl.pecpayment.verify.callback;

import ir.normebex.mpl.pecpayment.data.model.CardInquiryResult;

/** result 0: the bank found the destination; otherwise message says why. */
public interface CardInquiryListener {
    void onInquiryResult(CardInquiryResult inquiryResult, int result, String message);
}
