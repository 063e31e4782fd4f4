/*
 * Creates Retrofit service implementations and turns their calls into outcomes that carry either a
 * body or an ErrorModel. SyncBuilder runs a call blocking and packs the outcome into a SyncResult.
 * CallbackBuilder wraps a caller's Callback in a retrofit2.Callback that routes a successful body
 * to onResponse and every HTTP error, network failure or cancellation to onFailure. ErrorHandler
 * turns error bodies with their status codes, and throwables, into ErrorModel.
 */
package ir.zenvadex.base.baseprovider.remote;

import android.content.Context;

import ir.zenvadex.Config;
import ir.zenvadex.Injection;
import ir.zenvadex.base.baseprovider.model.ErrorModel;
import ir.zenvadex.helper.DebugHelper;

import retrofit2.Call;
import retrofit2.Response;

public class WebServiceProvider {

    private static final String TAG = "WebServiceProvider";

    /**
     * The Retrofit instance comes from Injection with the API base URL held by the Config
     * singleton, and create builds the implementation of the given service interface.
     */
    public static <S> S createService(Class<S> serviceClass, Context context) {
        return Injection.provideRetrofit(Config.getInstance().getBaseUrlApi(), context).create(serviceClass);
    }

    public static class SyncBuilder<T> {
        public Call<T> mCall = null;

        public SyncBuilder(Call<T> call) {
            mCall = call;
        }

        /**
         * Runs the call on the calling thread. A non-2xx response is mapped from its error body
         * and status code, while an exception from execute is logged and mapped from the
         * throwable, so both kinds of failure come back as an error on the returned result instead
         * of being thrown.
         */
        public SyncResult<T> execute() {
            SyncResult<T> syncResult = new SyncResult<T>();
            try {
                Response<T> response = mCall.execute();
                if (response.isSuccessful()) {
                    syncResult.setResult(response.body());
                } else {
                    ErrorModel errorModel = ErrorHandler.mapError(response.errorBody(), response.code());
                    String path = mCall.request().url().encodedPath();
                    syncResult.setError(errorModel);
                }
            } catch (Exception e) {

                DebugHelper.e(TAG, e);
                ErrorModel errorModel = ErrorHandler.mapError(e);
                String path = mCall.request().url().encodedPath();
                syncResult.setError(errorModel);

            }
            return syncResult;
        }

    }

    public static class CallbackBuilder<T> {
        public Callback<T> onCallBack = null;

        /**
         * Returns the single adapter held in the Call field; setCallback must be given a Callback
         * before the request completes, since the adapter reads onCallBack when it fires.
         */
        public retrofit2.Callback<T> create() {
            return Call;
        }

        public retrofit2.Callback<T> Call = new retrofit2.Callback<T>() {

            @Override
            public void onFailure(retrofit2.Call<T> call, Throwable throwable) {
                ErrorModel errorModel;
                // A call cancelled by the client gets the dedicated cancel error from ErrorHandler
                // rather than a mapping of the throwable.
                if (call.isCanceled()) {
                    errorModel = ErrorHandler.mapCancelError();
                } else {
                    errorModel = ErrorHandler.mapError(throwable);
                    String path = call.request().url().encodedPath();
                }
                onCallBack.onFailure(errorModel);
            }

            @Override
            public void onResponse(retrofit2.Call<T> call, retrofit2.Response<T> response) {
                // On a 2xx status the body is handed over as is; Retrofit can give a null body
                // here, for example on an empty 204 response.
                if (response.isSuccessful()) {
                    DebugHelper.d(TAG, "read body");
                    T obj = response.body();
                    DebugHelper.d(TAG, "read end body");
                    onCallBack.onResponse(obj);
                } else {
                    ErrorModel errorModel = ErrorHandler.mapError(response.errorBody(), response.code());
                    String path = call.request().url().encodedPath();
                    onCallBack.onFailure(errorModel);
                }
            }
        };

        public CallbackBuilder<T> setCallback(Callback<T> callback) {
            onCallBack = callback;
            return this;
        }

    }

    /**
     * The adapter calls exactly one of these two methods for each finished request.
     */
    public interface Callback<T> {
        void onResponse(T result);

        void onFailure(ErrorModel errorModel);
    }


}
