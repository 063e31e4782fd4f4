/*
 * Drives the loading dialog for a data submission from the camera screen: Loading shows it,
 * Success dismisses it with a fixed confirmation message, and Failure dismisses it with an error
 * toast. An HTTP 401 or 403 failure also schedules a logout task on the main looper after 1000 ms.
 */
package app.camera;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;

import com.green.planto.R;
import com.green.planto.ui.camera.CameraPlantFragment;

import app.billing.Result;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.HttpException;

public final class UploadStateObserver implements Observer {

    public final CameraPlantFragment fragment;

    public UploadStateObserver(CameraPlantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        CameraPlantFragment fragment = this.fragment;
        Result result = (Result) value;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (result instanceof Result.Success) {
            fragment.getLoadingDialog().dismiss();
            fragment.getToastHelper().showMessage("ارسال اطلاعات با موفقیت انجام شد");
        } else if (result instanceof Result.Failure) {
            // The toast and the dismissal happen for every failure, whether or not it is an HTTP
            // error.
            fragment.getToastHelper().showMessage(fragment.getString(R.string.error_loading_picture));
            fragment.getLoadingDialog().dismiss();
            Result.Failure failure = (Result.Failure) result;
            Throwable exception = failure.exception;
            if (exception instanceof HttpException && (((HttpException) exception)
                    .code() == 401 || ((HttpException) failure.exception)
                    .code() == 403)) {
                new Handler(Looper.getMainLooper()).postDelayed(new UnauthorizedLogoutTaskAlt(fragment), 1000L);
            }
        } else if (result instanceof Result.Loading) {
            // Loading is the only state that shows the dialog.
            fragment.getLoadingDialog().show();
        }

    }


}
