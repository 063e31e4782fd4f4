package ir.zenvadex.base.basemodule.fragment;

import android.app.FragmentManager;

public abstract class BaseBackStackFragment extends BaseFragment {

    /**
     * Handles the back press event.
     *
     * @return Return true if this event is processed.
     */
    public boolean onBackPressed() {
        return false;
    }

    public abstract void replaceFragment(BaseFragment fragment, boolean add);

    /**
     * As written this always returns false, so callers fall through to their default back
     * handling.
     */
    public static boolean handleBackPressed(FragmentManager fragmentManager) {
        return false;
    }
}
