/*
 * Group-collapse listener for an expandable list whose callback does nothing when a group
 * collapses.
 */
package app.support;

import android.widget.ExpandableListView;

import com.green.planto.ui.support.SupportFragment;

public class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    public GroupCollapseListener(SupportFragment fragment) {
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
    }
}
