/*
 * Signs the user out, opens LoginActivity and finishes the host activity for StoreDetailFragment.
 * StoreDetailObserver posts it one second after a 401 or 403 failure.
 */
package app.store.callbacks;

import android.content.Intent;

import com.green.planto.ui.login.LoginActivity;
import com.green.planto.ui.yard.store.StoreDetailFragment;

import ir.zenvadex.user.UserManager;


public final class StoreDetailLogoutRunnable implements Runnable {

    public final StoreDetailFragment fragment;

    @Override
    public final void run() {
        // Skips everything if the fragment has detached during the delay, since requireActivity
        // would throw.
        if (fragment.getActivity() == null) {
            return;
        }
        UserManager.getInstance(fragment.requireActivity()).logout();
        fragment.startActivity(new Intent(fragment.requireActivity(), LoginActivity.class));
        fragment.requireActivity().finish();
    }

    public StoreDetailLogoutRunnable(StoreDetailFragment fragment) {
        this.fragment = fragment;
    }
}
