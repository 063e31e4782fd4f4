/*
 * Stands in for io.github.yavski:fab-speed-dial's SimpleMenuListenerAdapter (see FabSpeedDial).
 */
package io.github.yavski.fabspeeddial;

import android.view.MenuItem;

public class SimpleMenuListenerAdapter implements FabSpeedDial.MenuListener {

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        return false;
    }
}
