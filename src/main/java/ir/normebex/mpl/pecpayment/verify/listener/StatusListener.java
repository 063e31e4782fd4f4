package ir.normebex.mpl.pecpayment.verify.listener;

/** Told by PaymentVerifier that a saved card's deletion went through; statusId is the card's row. */
public interface StatusListener {
    void onStatusChanged(int statusId);
}
