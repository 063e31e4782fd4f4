/*
 * Appends each page of replies from the observed response to the fragment's list and shows the
 * total count. Only the newly added range is reported to the adapter. The total is read from the
 * first metadata entry, or is 0 when there is none.
 */
package app.forum.reply;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.green.planto.R;

import com.lansalia.forum.model.MetaDataModel;
import com.lansalia.forum.model.ResponseModel;
import com.lansalia.forum.ui.BaseFragment;
import com.lansalia.forum.ui.profile.myReply.MyReplyFragment;

import java.util.List;

public final class MyReplyResultObserver implements Observer {

    public final MyReplyFragment fragment;

    public MyReplyResultObserver(MyReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        final MyReplyFragment fragment = this.fragment;
        ResponseModel it = (ResponseModel) obj;
        // called with the parameter's default value
        fragment.dismissDialog(null);
        if (it != null) {
            List data = it.getData();
            // The assignment inside the test sets canLoadMore to false on an empty page and to
            // true otherwise; a null data list leaves it untouched.
            if (data != null && (fragment.canLoadMore = !data.isEmpty())) {
                // Example: with 8 replies shown and 4 arriving, the adapter hears of 4 inserts
                // starting at index 8.
                int index = fragment.replies.size();
                fragment.replies.addAll(data);
                View view = fragment.getView();
                RecyclerView rv = (RecyclerView) (view == null ? null : view.findViewById(R.id.recycleView));
                RecyclerView.Adapter adapter = rv.getAdapter();
                if (adapter != null) {
                    adapter.notifyItemRangeInserted(index, data.size());
                }
            }
            List metas = it.getList(it.metaDataKey);
            // Remains 0 when the metadata list is null or empty.
            int totalItem = 0;
            if (!(metas == null || metas.size() <= 0)) {
                MetaDataModel metaDataModel = (MetaDataModel) metas.get(0);
                totalItem = metaDataModel.getInt(metaDataModel.totalKey);
            }
            View view = fragment.getView();
            TextView totalResult = (TextView) (view != null ? view.findViewById(R.id.textCount) : null);
            // The total is shown with a fixed suffix even when no new replies arrived.
            totalResult.setText(totalItem + " پاسخ ");
        }
    }
}
