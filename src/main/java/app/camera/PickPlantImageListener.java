/*
 * Opens the system picker for any image when clicked, tagging the request with the fragment's
 * cameraRequestCode so the returned image can be matched to this request.
 */
package app.camera;

import android.content.Intent;
import android.view.View;

import com.green.planto.ui.camera.CameraPlantFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PickPlantImageListener implements View.OnClickListener {

    public final CameraPlantFragment fragment;

    public PickPlantImageListener(CameraPlantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        CameraPlantFragment fragment = this.fragment;
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/*");
        fragment.startActivityForResult(intent, fragment.cameraRequestCode);
    }

}
