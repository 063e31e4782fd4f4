/*
 * Handles plant identification Results. A Success is handed to PlantResultNavigator after a
 * six-second delay on the main thread. A Failure shows an error toast, hides the progress dialog
 * and, for HTTP 401 or 403, posts LogoutRunnable one second later. Loading changes nothing.
 */
package app.camera;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;

import app.billing.Result;

import com.green.planto.R;
import com.green.planto.ui.camera.CameraPlantFragment;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.HttpException;

public final class PlantStateObserver implements Observer {
    public final CameraPlantFragment fragment;

    public PlantStateObserver(CameraPlantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object i) {
        Result state = (Result) i;
        if (state instanceof Result.Success) {
            (new Handler(Looper.getMainLooper())).postDelayed(new PlantResultNavigator(fragment, state), 6000L);
        } else if (state instanceof Result.Failure) {
            fragment.getToastHelper().showMessage(fragment.getString(R.string.error_loading_picture));
            fragment.getProgressDialog().hideLoading();
            Result.Failure failure = (Result.Failure) state;
            Throwable exception = failure.exception;
            // For example, HttpException code 403 gives the toast, the hidden dialog and a logout
            // after 1000 ms; code 404 gives only the toast and the hidden dialog.
            if (exception instanceof HttpException &&
                    (((HttpException) exception).code() == 401 ||
                            ((HttpException) failure.exception).code() == 403)) {
                new Handler(Looper.getMainLooper()).postDelayed(new LogoutRunnable(fragment), 1000L);
            }
        } else if (state instanceof Result.Loading) {
            // do nothing
        }
    }
}
