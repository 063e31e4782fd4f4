/*
 * Reacts to each Result of the pest image request. Loading shows the loader. Failure shows an
 * error toast and hides the loader. Success opens the pest result screen with the response, or
 * shows the pest-not-found dialog when nothing was found, and then hides the loader.
 */
package app.camera;

import android.content.Intent;

import androidx.lifecycle.Observer;

import app.billing.Result;
import app.billing.sku.PestNotFoundDialog;

import com.green.planto.R;
import com.green.planto.data.responses.AnnotateResponsePest;
import com.green.planto.ui.jalviLix.AnnotateResponsePestActivity;
import com.green.planto.ui.camera.CameraPestFragment;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * State observer for pest api result
 */
public final class PestResultObserver implements Observer {

    public final CameraPestFragment fragment;

    public PestResultObserver(CameraPestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object i) {
        // A value that is not a Result makes this cast throw; a Result of any other subtype falls
        // through every branch and changes nothing.
        Result state = (Result) i;
        if (state instanceof Result.Success) {
            Result.Success success = (Result.Success) state;
            // A success whose data list is empty counts as no pest found; only a non-empty list
            // opens the result activity.
            if (!((AnnotateResponsePest) success.data).getData().isEmpty()) {
                Intent intent = new Intent(fragment.requireActivity(), AnnotateResponsePestActivity.class);
                // The whole response object goes into the intent as a Serializable under the key
                // "ANNOTATION_IMAGE_PEST".
                intent.putExtra("ANNOTATION_IMAGE_PEST", (Serializable) success.data);
                fragment.startActivity(intent);
            } else {
                ((PestNotFoundDialog) fragment.pestNotFoundDialog.getValue()).show();
            }

            fragment.hideLoading();
        } else if (state instanceof Result.Failure) {
            fragment.getToastHelper().showMessage(fragment.getString(R.string.error_loading_picture));
            fragment.hideLoading();
        } else if (state instanceof Result.Loading) {
            fragment.showLoading();
        }

    }

}
