/*
 * Receives navigation destination changes and forwards the controller, destination and arguments
 * to a static handler whose body is empty, so a destination switch changes no state here.
 */
package app.ui.main;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class DestinationChangedListener implements NavController.OnDestinationChangedListener{

    /**
     * The class holds no fields, so this one instance can be registered with any controller.
     */
    public static final DestinationChangedListener INSTANCE = new DestinationChangedListener();

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle) {

        DestinationChangedListener.handleDestinationChanged(navController, navDestination, bundle);
    }

    private static void handleDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle) {
    }
}
