package ir.normebex.mpl.pecpayment.verify.callback;

/** result 0: the bank deleted the user's card in that row. */
public interface SourceCardDeleteListener {
    void onSourceCardDeleted(int result, int position);
}
