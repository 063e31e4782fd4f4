package ir.normebex.mpl.pecpayment.data.model;

/** What the SDK remembers for the running session: the last card number paid from. */
public final class SessionStore {
    private static final SessionStore INSTANCE = new SessionStore();
    private String lastPan;

    public static SessionStore getInstance() {
        return INSTANCE;
    }

    public void setLastPan(String lastPan) {
        this.lastPan = lastPan;
    }
}
