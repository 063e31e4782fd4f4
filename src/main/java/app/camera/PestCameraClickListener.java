/*
 * Starts a photo capture on the pest fragment's CameraView when the bound view is clicked. The
 * captured picture goes to the camera's own registered handlers, not back to this class.
 */
package app.camera;

import android.view.View;

import com.green.planto.R;

import com.green.planto.ui.camera.CameraPestFragment;
import com.otaliastudios.cameraview.CameraView;

import kotlin.jvm.internal.Intrinsics;

public final class PestCameraClickListener implements View.OnClickListener {

    public final CameraPestFragment fragment;

    public PestCameraClickListener(CameraPestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        CameraPestFragment fragment = this.fragment;
        View view = fragment.getView();
        // Requires the fragment's view to exist at click time: without it the lookup yields null
        // and takePicture cannot be called on it.
        CameraView camera = (CameraView) (view == null ? null : view.findViewById(R.id.camera));
        camera.takePicture();
    }

}
