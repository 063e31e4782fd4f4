package app.camera;

import android.app.Activity;
import android.content.Intent;

import com.green.planto.ui.camera.CameraPlantFragment;
import com.green.planto.ui.login.LoginActivity;

import ir.zenvadex.user.UserManager;

import kotlin.jvm.internal.Intrinsics;

public final class UnauthorizedLogoutTaskAlt implements Runnable {

    public final CameraPlantFragment fragment;

    public UnauthorizedLogoutTaskAlt(CameraPlantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        CameraPlantFragment fragment = this.fragment;
        // Same steps as UnauthorizedLogoutTask. Nothing is done if the fragment is
        // detached by the time this delayed task runs.
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        UserManager.getInstance(activity).logout();
        fragment.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }

}
