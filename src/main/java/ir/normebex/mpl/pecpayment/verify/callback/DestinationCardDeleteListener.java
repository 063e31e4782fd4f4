package ir.normebex.mpl.pecpayment.verify.callback;

/** result 0: the bank deleted the saved destination in that row. */
public interface DestinationCardDeleteListener {
    void onDestinationCardDeleted(int result, int position);
}
