/*
 * Group-expand listener for an expandable list whose callback does nothing when a group expands.
 */
package app.support;

import android.widget.ExpandableListView;

import com.green.planto.ui.support.SupportFragment;

public class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    public GroupExpandListener(SupportFragment fragment) {
    }

    @Override
    public void onGroupExpand(int groupPosition) {
    }
}
