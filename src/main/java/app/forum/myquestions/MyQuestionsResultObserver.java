/*
 * Appends each page of questions from the observed response to the fragment's list and shows the
 * total count. New items go at the end, and the adapter is told only about that range. The total
 * comes from the response's first metadata entry.
 */
package app.forum.myquestions;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.green.planto.R;

import com.lansalia.forum.model.MetaDataModel;
import com.lansalia.forum.model.ResponseModel;
import com.lansalia.forum.ui.BaseFragment;
import com.lansalia.forum.ui.profile.myQuestion.MyQuestionsFragment;

import java.util.List;

public final class MyQuestionsResultObserver implements Observer {

    public final MyQuestionsFragment fragment;

    public MyQuestionsResultObserver(MyQuestionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        final MyQuestionsFragment fragment = this.fragment;
        ResponseModel it = (ResponseModel) obj;
        // called with the parameter's default value
        fragment.dismissDialog(null);
        if (it != null) {
            List data = it.getData();
            // The assignment inside the test sets canLoadMore to false on an empty page and to
            // true otherwise; a null list leaves it unchanged.
            if (data != null && (fragment.canLoadMore = !data.isEmpty())) {
                // Example: with 10 questions shown and 5 arriving, the adapter is told about 5
                // inserts starting at index 10.
                int index = fragment.questions.size();
                fragment.questions.addAll(data);
                View view = fragment.getView();
                RecyclerView recyclerView = (RecyclerView) (view == null ? null : view.findViewById(R.id.recycleView));
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter != null) {
                    adapter.notifyItemRangeInserted(index, data.size());
                }
            }
            List metas = it.getList(it.metaDataKey);
            // Stays 0 when the response carries no metadata entries.
            int totalItem = 0;
            if (!(metas == null || metas.size() <= 0)) {
                MetaDataModel metaDataModel = (MetaDataModel) metas.get(0);
                totalItem = metaDataModel.getInt(metaDataModel.totalKey);
            }
            View view = fragment.getView();
            TextView textView = (TextView) (view != null ? view.findViewById(R.id.textCount) : null);
            // The total plus a fixed suffix is written even when the page itself was empty.
            textView.setText(totalItem + " سوال ");
        }
    }
}
