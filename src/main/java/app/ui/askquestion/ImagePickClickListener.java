/*
 * Opens the system gallery picker when the fragment's storage permission is already granted.
 * Otherwise it asks for that permission.
 */
package app.ui.askquestion;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import android.content.pm.PackageManager;
import androidx.core.content.ContextCompat;
import com.lansalia.forum.ui.askQuestion.AskQuestionFragment;

public final class ImagePickClickListener implements View.OnClickListener {
    public final AskQuestionFragment fragment;

    public ImagePickClickListener(AskQuestionFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        AskQuestionFragment fragment = this.fragment;
        FragmentActivity activity = fragment.requireActivity();
        if (ContextCompat.checkSelfPermission(activity, fragment.storagePermission) == PackageManager.PERMISSION_GRANTED) {
            // The picked image comes back through the fragment's result callback, tagged with
            // imageRequestCode.
            fragment.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), fragment.imageRequestCode);
            return;
        }
        FragmentActivity permissionActivity = fragment.requireActivity();
        String permission = fragment.storagePermission;
        // The request is made on the activity with request code 2, so the result goes to the
        // activity's permission callback, not the fragment's. The picker is not opened here.
        ActivityCompat.requestPermissions(permissionActivity, new String[]{permission}, 2);
    }
}
