/*
 * Logs the user out through UserManager, starts LoginActivity and finishes the current activity.
 * FertilizerFragmentObserver schedules it one second after a 401 or 403 list failure.
 */
package app.store.callbacks;

import android.content.Intent;

import com.green.planto.ui.login.LoginActivity;
import com.green.planto.ui.yard.store.StoreFragmentFertilizer;

import ir.zenvadex.user.UserManager;


public final class FertilizerLogoutRunnable implements Runnable {

    public final StoreFragmentFertilizer fragment;

    @Override
    public final void run() {
        if (fragment.getActivity() == null) {
            return;
        }
        UserManager.getInstance(fragment.requireActivity()).logout();
        fragment.startActivity(new Intent(fragment.requireActivity(), LoginActivity.class));
        // Finishing after starting the login screen removes the signed-out store screen from the
        // back stack.
        fragment.requireActivity().finish();
    }

    public FertilizerLogoutRunnable(StoreFragmentFertilizer fragment) {
        this.fragment = fragment;
    }
}
