/*
 * The receiver does nothing until setOTPListener supplies a listener, and then it reacts only to
 * SMS_RETRIEVED broadcasts that carry a Status.
 */
package ir.zenvadex.user.module.smsRetriever.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import ir.zenvadex.user.module.smsRetriever.OTPReceivedCallbackListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives SMS_RETRIEVED: on success hands the 4-digit code found in the message to the
 * listener, on timeout reports the status.
 */
public class GoogleSmsReceiver extends BroadcastReceiver {

    public OTPReceivedCallbackListener otpListener;

    public void setOTPListener(OTPReceivedCallbackListener otpListener) {
        this.otpListener = otpListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (otpListener == null || extras == null || !SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction()))
            return;
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null)
            return;
        switch (status.getStatusCode()) {
            case CommonStatusCodes.SUCCESS:
                String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
                // The pattern wants exactly four digits between word boundaries and takes the
                // first hit: in "code 12345 or 6789" the five-digit run is skipped and 6789 is
                // sent; a null message becomes empty and produces no callback.
                Matcher matcher = Pattern.compile("\\b\\d{4}\\b").matcher(message == null ? "" : message);
                if (matcher.find())
                    otpListener.onReceived(matcher.group());
                break;
            // Status codes other than success and timeout get no case, so the listener hears
            // nothing for them.
            case CommonStatusCodes.TIMEOUT:
                otpListener.onError(CommonStatusCodes.TIMEOUT, "timeout");
                break;
        }
    }
}
