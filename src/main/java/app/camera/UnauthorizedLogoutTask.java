/*
 * Runs as a delayed task after a 401 or 403 reply, which PlantResultObserver posts. It signs the
 * user out through UserManager, opens LoginActivity and finishes the current activity.
 */
package app.camera;

import android.content.Intent;

import com.green.planto.ui.camera.CameraPlantFragment;
import com.green.planto.ui.login.LoginActivity;

import ir.zenvadex.user.UserManager;

import kotlin.jvm.internal.Intrinsics;

public final class UnauthorizedLogoutTask implements Runnable {

    public final CameraPlantFragment fragment;

    public UnauthorizedLogoutTask(CameraPlantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        CameraPlantFragment fragment = this.fragment;
        // The task runs a second after it is posted, when the fragment may already be detached;
        // requireActivity would then throw, so the task returns instead.
        if (fragment.getActivity() == null) {
            return;
        }
        UserManager.getInstance(fragment.requireActivity()).logout();
        fragment.startActivity(new Intent(fragment.requireActivity(), LoginActivity.class));
        fragment.requireActivity().finish();
    }

}
