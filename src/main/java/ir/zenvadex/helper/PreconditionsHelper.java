/*
 * Null checks that throw NullPointerException and otherwise return the argument, so a check can
 * wrap an assignment.
 */
package ir.zenvadex.helper;

/**
 * Argument checks in the shape of Guava's Preconditions.
 */
public final class PreconditionsHelper {

    private PreconditionsHelper() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            // String.valueOf turns a null message into the text "null".
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
