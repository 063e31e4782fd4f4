/*
 * Opens the per-plant popup menu anchored on the row's menu button and routes menu item choices to
 * a YardMenuClickListener2 built from the adapter and the stored position.
 */
package app.ui.main.yard;

import android.view.View;
import android.widget.PopupMenu;

import com.green.planto.R;

public final class YardMenuClickListener implements View.OnClickListener{

    public final PlantsAdapter adapter;
    public final PlantsAdapter.PlantViewHolder holder;
    public final int position;

    public YardMenuClickListener(PlantsAdapter plantsAdapter, PlantsAdapter.PlantViewHolder plantViewHolder, int i) {


        this.adapter = plantsAdapter;
        this.holder = plantViewHolder;
        // The position is fixed when the listener is built at bind time and is not read again when
        // the menu is clicked.
        this.position = i;
    }

    @Override
    public final void onClick(final View view) {

        YardMenuClickListener.handleClick(this.adapter, this.holder, this.position, view);
    }

    private static void handleClick(PlantsAdapter _this, PlantsAdapter.PlantViewHolder plantViewHolder, int i, View view) {

        var popupMenu = new PopupMenu(_this.context, plantViewHolder.menuButton);
        popupMenu.inflate(R.menu.yard_menu);

        popupMenu.setOnMenuItemClickListener(new YardMenuClickListener2(_this, i));
        popupMenu.show();
    }
}
