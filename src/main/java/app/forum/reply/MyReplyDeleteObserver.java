/*
 * Removes the selected reply from the list after a delete result arrives, but only when the result
 * is true and a row is selected.
 */
package app.forum.reply;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.green.planto.R;

import com.lansalia.forum.ui.BaseFragment;
import com.lansalia.forum.ui.profile.myReply.MyReplyFragment;

public final class MyReplyDeleteObserver implements Observer {

    public final MyReplyFragment fragment;

    public MyReplyDeleteObserver(MyReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        final MyReplyFragment fragment = this.fragment;
        Boolean it = (Boolean) obj;
        // called with the parameter's default value
        fragment.dismissDialog(null);
        if (it && fragment.selectedPosition >= 0) {
            View view = fragment.getView();
            RecyclerView rv = (RecyclerView) (view != null ? view.findViewById(R.id.recycleView) : null);
            RecyclerView.Adapter adapter = rv.getAdapter();
            if (adapter != null) {
                // Example: with 5 replies and position 2 selected, item 2 is removed and rows from
                // 2 onward are rebound, with the new size 4 passed as the count.
                fragment.replies.remove(fragment.selectedPosition);
                adapter.notifyItemRemoved(fragment.selectedPosition);
                adapter.notifyItemRangeChanged(fragment.selectedPosition, fragment.replies.size());
                // Reset to -1 so that a later true result does not remove another row.
                fragment.selectedPosition = -1;
            }
        }
    }
}
