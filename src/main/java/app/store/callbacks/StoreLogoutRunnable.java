/*
 * Logs the user out, opens LoginActivity and finishes the activity hosting StoreFragment.
 * StoreFragmentObserver schedules it one second after a 401 or 403 failure.
 */
package app.store.callbacks;

import android.content.Intent;

import com.green.planto.ui.login.LoginActivity;
import com.green.planto.ui.yard.store.StoreFragment;

import ir.zenvadex.user.UserManager;


public final class StoreLogoutRunnable implements Runnable {

    public final StoreFragment fragment;

    @Override
    public final void run() {
        if (fragment.getActivity() == null) {
            return;
        }
        UserManager.getInstance(fragment.requireActivity()).logout();
        fragment.startActivity(new Intent(fragment.requireActivity(), LoginActivity.class));
        // Finishing the activity takes the store screen off the back stack once login is open.
        fragment.requireActivity().finish();
    }

    public StoreLogoutRunnable(StoreFragment fragment) {
        this.fragment = fragment;
    }
}
