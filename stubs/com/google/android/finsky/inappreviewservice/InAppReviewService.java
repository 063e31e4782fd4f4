/*
 * Stand-in for the Play Store's in-app review service (the store app is a host, not rebuilt). It takes
 * the bind play-core's ReviewManager makes (com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE in
 * package com.android.vending) and answers its one call, the review request, with a confirmation
 * PendingIntent to a review screen of its own, which returns at once. It speaks only that call, as
 * play-core's client writes and reads it.
 */
package com.google.android.finsky.inappreviewservice;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class InAppReviewService extends Service {
    public static final String BIND_ACTION = "com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE";
    static final String SERVICE = "com.google.android.play.core.inappreview.protocol.IInAppReviewService";
    static final String CALLBACK = "com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback";
    /** requestInAppReview(packageName, Bundle, callback), and the callback's answer, share this code. */
    static final int REQUEST_IN_APP_REVIEW = IBinder.FIRST_CALL_TRANSACTION + 1;

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                if (code != REQUEST_IN_APP_REVIEW) {
                    return super.onTransact(code, data, reply, flags);
                }
                data.enforceInterface(SERVICE);
                data.readString();
                if (data.readInt() != 0) {
                    Bundle.CREATOR.createFromParcel(data);
                }
                IBinder callback = data.readStrongBinder();
                Bundle info = new Bundle();
                info.putParcelable("confirmation_intent", PendingIntent.getActivity(InAppReviewService.this, 0,
                        new Intent(InAppReviewService.this, ReviewActivity.class), PendingIntent.FLAG_IMMUTABLE));
                Parcel answer = Parcel.obtain();
                try {
                    answer.writeInterfaceToken(CALLBACK);
                    answer.writeInt(1);
                    info.writeToParcel(answer, 0);
                    callback.transact(REQUEST_IN_APP_REVIEW, answer, null, IBinder.FLAG_ONEWAY);
                } finally {
                    answer.recycle();
                }
                return true;
            }
        };
    }

    /** The store's review screen: the user leaves it at once. */
    public static class ReviewActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setResult(RESULT_OK);
            finish();
        }
    }
}
