/*
 * Sends the user from the camera screen back to login: it clears the stored session through the
 * user manager, starts the login activity, then finishes the current activity.
 */
package app.camera;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.green.planto.ui.camera.CameraPlantFragment;
import com.green.planto.ui.login.LoginActivity;

import ir.zenvadex.user.UserManager;
import kotlin.jvm.internal.Intrinsics;

public final class LogoutRunnable implements Runnable {

    public final CameraPlantFragment fragment;

    public LogoutRunnable(CameraPlantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A detached fragment has no activity, and requireActivity below would throw, so the task
        // does nothing in that case.
        if (fragment.getActivity() == null) {
            return;
        }
        UserManager.getInstance(fragment.requireActivity()).logout();
        fragment.startActivity(new Intent(fragment.requireActivity(), LoginActivity.class));
        fragment.requireActivity().finish();
    }


}
