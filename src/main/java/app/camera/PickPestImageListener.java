/*
 * Opens the system picker for any image when clicked, tagging the request with the fragment's
 * requestCode so the returned image can be matched to this request.
 */
package app.camera;

import android.content.Intent;
import android.view.View;

import com.green.planto.ui.camera.CameraPestFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PickPestImageListener implements View.OnClickListener {

    public final CameraPestFragment fragment;

    public PickPestImageListener(CameraPestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        CameraPestFragment fragment = this.fragment;
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/*");
        fragment.startActivityForResult(intent, fragment.requestCode);
    }

}
