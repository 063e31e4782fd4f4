package app.store.callbacks;

import android.content.Intent;

import com.green.planto.ui.login.LoginActivity;
import com.green.planto.ui.yard.store.StoreDetailFragmentFertilizer;

import ir.zenvadex.user.UserManager;


/**
 * Ends the session from StoreDetailFragmentFertilizer and opens LoginActivity.
 */
public final class FertilizerDetailLogoutRunnable implements Runnable {

    public final StoreDetailFragmentFertilizer fragment;

    @Override
    public final void run() {

        StoreDetailFragmentFertilizer this$0 = this.fragment;
        if (this$0.getActivity() == null) {
            return;
        }
        // The logout happens before LoginActivity starts. Finishing the host activity afterwards
        // removes it from the back stack.
        UserManager.getInstance(this$0.requireActivity()).logout();
        this$0.startActivity(new Intent(this$0.requireActivity(), LoginActivity.class));
        this$0.requireActivity().finish();
    }

    public FertilizerDetailLogoutRunnable(StoreDetailFragmentFertilizer fragment) {
        this.fragment = fragment;
    }
}
