/*
 * Signs the user out and opens the login screen for the fertilizer detail fragment.
 * FertilizerDetailObserver runs it one second after an order request fails with HTTP 401 or 403.
 */
package app.store.callbacks;

import android.content.Intent;

import com.green.planto.ui.login.LoginActivity;
import com.green.planto.ui.yard.store.StoreDetailFragmentFertilizer;

import ir.zenvadex.user.UserManager;


public final class FertilizerDetailLogoutRunnable implements Runnable {

    public final StoreDetailFragmentFertilizer fragment;

    @Override
    public final void run() {
        // The fragment may have left its activity during the delay, and requireActivity would then
        // throw, so it returns early.
        if (fragment.getActivity() == null) {
            return;
        }
        UserManager.getInstance(fragment.requireActivity()).logout();
        fragment.startActivity(new Intent(fragment.requireActivity(), LoginActivity.class));
        fragment.requireActivity().finish();
    }

    public FertilizerDetailLogoutRunnable(StoreDetailFragmentFertilizer fragment) {
        this.fragment = fragment;
    }
}
