/*
 * Restarts the reply list whenever a new sort order is posted. It empties the list, resets paging
 * to page 1 with more loading allowed, and asks the fragment to load replies in that order.
 */
package app.forum.reply;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.green.planto.R;

import com.lansalia.forum.enums.OrderEnum;
import com.lansalia.forum.ui.profile.myReply.MyReplyFragment;

public final class MyReplyOrderObserver implements Observer {

    public final MyReplyFragment fragment;

    public MyReplyOrderObserver(MyReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        MyReplyFragment fragment = this.fragment;
        OrderEnum it = (OrderEnum) obj;
        View view = fragment.getView();
        RecyclerView rv = (RecyclerView) (view == null ? null : view.findViewById(R.id.recycleView));
        RecyclerView.Adapter adapter = rv.getAdapter();
        if (adapter != null) {
            // The count is taken before clearing, because the cleared list would report zero
            // removed items.
            adapter.notifyItemRangeRemoved(0, fragment.replies.size());
        }
        fragment.replies.clear();
        fragment.page = 1;
        fragment.canLoadMore = true;
        fragment.order = it;
        fragment.loadReplies();
    }
}
