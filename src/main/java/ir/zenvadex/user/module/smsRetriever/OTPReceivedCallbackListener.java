/*
 * Receives either the extracted code or an error status and message.
 */
package ir.zenvadex.user.module.smsRetriever;

public interface OTPReceivedCallbackListener {
    void onReceived(String otp);

    void onError(int statusCode, String message);
}
