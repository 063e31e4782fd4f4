/*
 * A single shared, stateless success listener for starting the SMS retriever. It only writes an
 * info log, since its Void result carries no data.
 */
package app.user.service;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

public final class SmsRetrieverSuccessListener implements OnSuccessListener<Void> {

    public static final SmsRetrieverSuccessListener INSTANCE = new SmsRetrieverSuccessListener();

    @Override
    public final void onSuccess(Void result) {
        Log.i("Start sms retriever", "success.");
    }
}
