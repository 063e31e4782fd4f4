/*
 * Signs the user out, opens the login screen and finishes the current activity, all from the
 * camera plant fragment. When the fragment has no activity at run time, it returns without doing
 * anything.
 */
package app.camera;

import android.content.Intent;

import com.green.planto.ui.camera.CameraPlantFragment;
import com.green.planto.ui.login.LoginActivity;

import ir.zenvadex.user.UserManager;

import kotlin.jvm.internal.Intrinsics;

public final class LogoutTask implements Runnable {

    public final CameraPlantFragment fragment;

    public LogoutTask(CameraPlantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        CameraPlantFragment fragment = this.fragment;
        if (fragment.getActivity() == null) {
            return;
        }
        // Logout runs before the login screen is started, so that screen opens with the user
        // already signed out.
        UserManager.getInstance(fragment.requireActivity()).logout();
        fragment.startActivity(new Intent(fragment.requireActivity(), LoginActivity.class));
        fragment.requireActivity().finish();
    }

}
