/*
 * Reacts to the result of an image upload on the camera screen: on success it passes the returned
 * image link to plant identification, on failure it shows an error and closes the progress UI, and
 * for HTTP 401 or 403 it also schedules a logout one second later on the main thread. Loading
 * results change nothing here.
 */
package app.camera;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;

import com.green.planto.R;
import com.green.planto.data.responses.UploadImageResponse;
import com.green.planto.ui.camera.CameraPlantFragment;

import app.billing.Result;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.HttpException;

public final class UploadResultObserver implements Observer {

    public final CameraPlantFragment fragment;

    public UploadResultObserver(CameraPlantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        CameraPlantFragment fragment = this.fragment;
        Result result = (Result) value;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (result instanceof Result.Success) {
            // If reading the response or identification throws, the error toast is shown and the
            // progress dialog dismissed, but hideLoading is not reached on that path.
            try {
                UploadImageResponse response = (UploadImageResponse) ((Result.Success) result).data;
                fragment.identifyPlant(response.getLink());
                fragment.hideLoading();
            } catch (Exception exception) {
                exception.printStackTrace();
                fragment.getToastHelper().showMessage(fragment.getString(R.string.error_loading_picture));
                fragment.getProgressDialog().dismiss();
            }
        } else if (result instanceof Result.Failure) {
            fragment.getToastHelper().showMessage(fragment.getString(R.string.error_loading_picture));
            fragment.hideLoading();
            fragment.getProgressDialog().dismiss();
            Result.Failure failure = (Result.Failure) result;
            Throwable exception = failure.exception;
            if (exception instanceof HttpException && (((HttpException) exception)
                    .code() == 401 || ((HttpException) failure.exception)
                    .code() == 403)) {
                // 401 and 403 are the HTTP unauthorized and forbidden codes; the logout task runs
                // 1000 ms after this callback, once the error toast has already been shown.
                new Handler(Looper.getMainLooper()).postDelayed(new LogoutTask(fragment), 1000L);
            }
        } else {
            boolean loading = result instanceof Result.Loading;
        }
    }

}
