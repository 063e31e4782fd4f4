/*
 * Shows or hides the profile screen's speed-dial button to match each posted Boolean: true shows
 * it, false hides it.
 */
package app.forum.tabs;

import android.view.View;

import androidx.lifecycle.Observer;

import com.green.planto.R;

import com.lansalia.forum.ui.profile.ProfileFragment;

import io.github.yavski.fabspeeddial.FabSpeedDial;

public final class ProfileFabVisibilityObserver implements Observer {

    public final ProfileFragment profileFragment;

    public ProfileFabVisibilityObserver(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onChanged(Object obj) {
        final ProfileFragment profileFragment = this.profileFragment;
        Boolean it = (Boolean) obj;
        // The button is looked up from the fragment's view on every change rather than kept in a
        // field, so each change acts on the view currently attached to the fragment.
        if (it) {
            View view = profileFragment.getView();
            FabSpeedDial fabSpeedDial = (FabSpeedDial) (view != null ? view.findViewById(R.id.fabButton) : null);
            fabSpeedDial.show();
        } else {
            View view = profileFragment.getView();
            FabSpeedDial fabSpeedDial = (FabSpeedDial) (view != null ? view.findViewById(R.id.fabButton) : null);
            fabSpeedDial.hide();
        }
    }
}
