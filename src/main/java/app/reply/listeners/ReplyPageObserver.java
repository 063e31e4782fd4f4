/*
 * Appends a newly loaded page of replies to the end of the fragment's list after dismissing the
 * dialog. It also records through canLoadMore whether the page had any items.
 */
package app.reply.listeners;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.green.planto.R;
import com.lansalia.forum.model.ResponseModel;
import com.lansalia.forum.ui.BaseFragment;
import com.lansalia.forum.ui.reply.ReplyFragment;

import java.util.List;

public final class ReplyPageObserver implements Observer {
    public final ReplyFragment fragment;

    public ReplyPageObserver(ReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object page) {
        ReplyFragment replyFragment = this.fragment;
        ResponseModel responseModel = (ResponseModel) page;
        replyFragment.dismissDialog(null);
        if (responseModel != null) {
            List data = responseModel.getData();
            // An empty page sets canLoadMore to false and adds nothing; a null list leaves the
            // flag unchanged.
            if (data != null && (replyFragment.canLoadMore = !data.isEmpty())) {
                // The old size is the insert start: 20 items plus a page of 10 notify range (20,
                // 10).
                int size = replyFragment.replies.size();
                replyFragment.replies.addAll(data);
                View view = replyFragment.getView();
                RecyclerView.Adapter adapter = ((RecyclerView) (view == null ? null : view.findViewById(R.id.recycleView))).getAdapter();
                if (adapter != null) {
                    adapter.notifyItemRangeInserted(size, replyFragment.replies.size() - size);
                }
            }
        }
    }
}
