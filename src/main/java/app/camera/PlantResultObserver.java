/*
 * Maps each Result of a plant identification request onto the camera fragment's UI. Loading shows
 * the progress dialog, and Success opens the annotation result screen with the response. Failure
 * shows an error toast and, for HTTP 401 or 403, schedules UnauthorizedLogoutTask one second
 * later. Both Success and Failure end with the dialog hidden.
 */
package app.camera;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;

import app.billing.Result;
import app.billing.loading.LottieDialog;

import com.green.planto.R;
import com.green.planto.ui.annotate.AnnotateResponseActivity;
import com.green.planto.ui.camera.CameraPlantFragment;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.HttpException;

/**
 * State observer for api result
 */
public final class PlantResultObserver implements Observer {
    public final CameraPlantFragment fragment;

    public PlantResultObserver(CameraPlantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object i) {
        // A value that is not a Result makes this cast throw; a Result of any other subtype
        // changes nothing.
        Result state = (Result) i;
        if (state instanceof Result.Success) {
            try {
                Intent intent = new Intent(fragment.requireActivity(), AnnotateResponseActivity.class);
                // The whole response goes into the intent as a Serializable under the key
                // "ANNOTATION_IMAGE".
                intent.putExtra("ANNOTATION_IMAGE", (Serializable) ((Result.Success) state).data);
                fragment.startActivity(intent);
            } catch (Exception e) {
                // failures while opening the result screen are ignored
            } finally {
                // The loading dialog is hidden whether or not the result screen opened.
                fragment.getProgressDialog().hideLoading();
            }
        } else if (state instanceof Result.Failure) {
            fragment.getToastHelper().showMessage(fragment.getString(R.string.error_loading_picture));
            Result.Failure failure = (Result.Failure) state;
            Throwable exception = failure.exception;
            // Only HTTP errors are examined. For example, code 401 or 403 gives the toast plus a
            // scheduled logout; code 500, or a failure that is not an HttpException, gives only
            // the toast.
            if (exception instanceof HttpException &&
                    (((HttpException) exception).code() == 401 || ((HttpException) failure.exception).code() == 403)) {
                (new Handler(Looper.getMainLooper())).postDelayed(new UnauthorizedLogoutTask(fragment), 1000L);
            }

            // The dialog is hidden now, before the scheduled logout runs.
            fragment.getProgressDialog().hideLoading();
        } else if (state instanceof Result.Loading) {
            fragment.getProgressDialog().showLoading(null);
        }

    }
}
