/*
 * Child-click listener for an expandable list that takes a SupportFragment at construction.
 */
package app.support;

import android.view.View;
import android.widget.ExpandableListView;

import com.green.planto.ui.support.SupportFragment;

public class ChildClickListener implements ExpandableListView.OnChildClickListener {
    public ChildClickListener(SupportFragment fragment) {

    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition,
                                int childPosition, long id) {
        // Returning false reports every child click as unhandled, so the list applies its own
        // default handling.
        return false;
    }
}
