package ir.normebex.mpl.pecpayment.verify;

/** PaymentVerifier creates one; nothing reads a token through it. */
public final class TokenParser {
}
