/*
 * A single shared, stateless failure listener for starting the SMS retriever. It only logs the
 * exception's message and does not retry or notify anyone.
 */
package app.user.service;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class SmsRetrieverFailureListener implements OnFailureListener {

    public static final SmsRetrieverFailureListener INSTANCE = new SmsRetrieverFailureListener();

    @Override
    public final void onFailure(Exception exc) {
        Log.e("Start sms retriever", "error message: " + exc.getMessage());
    }
}
