package app.store.callbacks;

import android.content.Intent;

import com.green.planto.ui.login.LoginActivity;
import com.green.planto.ui.yard.store.StoreFragment;

import ir.zenvadex.user.UserManager;


/**
 * Logs out from StoreFragment and moves the user to LoginActivity.
 */
public final class StoreLogoutRunnable implements Runnable {

    public final StoreFragment fragment;

    @Override
    public final void run() {

        StoreFragment this$0 = this.fragment;
        if (this$0.getActivity() == null) {
            return;
        }
        // The logout comes first. The host activity is finished last, so back does not return to
        // it.
        UserManager.getInstance(this$0.requireActivity()).logout();
        this$0.startActivity(new Intent(this$0.requireActivity(), LoginActivity.class));
        this$0.requireActivity().finish();
    }

    public StoreLogoutRunnable(StoreFragment fragment) {
        this.fragment = fragment;
    }
}
