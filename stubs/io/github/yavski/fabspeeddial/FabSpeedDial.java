/*
 * Stands in for io.github.yavski:fab-speed-dial's FabSpeedDial (not served by Maven Central): a
 * floating button that opens the menu named by app:fabMenu and hands the chosen item to the
 * MenuListener. Only the members the app calls.
 */
package io.github.yavski.fabspeeddial;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.green.planto.R;

public class FabSpeedDial extends FrameLayout {

    public interface MenuListener {
        boolean onMenuItemSelected(MenuItem menuItem);
    }

    private final PopupMenu menu;
    private MenuListener menuListener;

    public FabSpeedDial(Context context, AttributeSet attrs) {
        super(context, attrs);
        FloatingActionButton fab = new FloatingActionButton(context);
        fab.setSize(FloatingActionButton.SIZE_MINI);
        addView(fab);
        menu = new PopupMenu(context, fab);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FabSpeedDial);
        fab.setImageDrawable(a.getDrawable(R.styleable.FabSpeedDial_fabDrawable));
        fab.setImageTintList(null);
        int menuRes = a.getResourceId(R.styleable.FabSpeedDial_fabMenu, 0);
        a.recycle();
        if (menuRes != 0) {
            menu.inflate(menuRes);
        }
        menu.setOnMenuItemClickListener(item -> menuListener != null && menuListener.onMenuItemSelected(item));
        fab.setOnClickListener(v -> menu.show());
    }

    public void setMenuListener(MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
