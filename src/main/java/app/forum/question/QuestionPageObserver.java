/*
 * Appends each page of questions returned by the fragment's load request to its list and notifies
 * the adapter of the added range. The progress dialog is dismissed first, even for a null
 * response. hasMore is only updated when the response carries a non-null data list.
 */
package app.forum.question;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.lansalia.forum.model.ResponseModel;
import com.lansalia.forum.ui.BaseFragment;
import com.lansalia.forum.ui.question.QuestionFragment;

import com.green.planto.R;

import java.util.List;

public final class QuestionPageObserver implements Observer {
    public final QuestionFragment fragment;

    public QuestionPageObserver(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        QuestionFragment questionFragment = this.fragment;
        ResponseModel responseModel = (ResponseModel) obj;
        questionFragment.dismissDialog(null);
        if (responseModel != null) {
            List data = responseModel.getData();
            // An empty page means there is nothing more to load
            if (data != null && (questionFragment.hasMore = !data.isEmpty())) {
                // The size is taken before addAll, so it becomes the first inserted index. With 10
                // models and a page of 5, rows 10 to 14 are announced.
                int size = questionFragment.getModels().size();
                questionFragment.getModels().addAll(data);
                View view = questionFragment.getView();
                RecyclerView.Adapter adapter = ((RecyclerView) (view == null ? null : view.findViewById(R.id.recycleView))).getAdapter();
                if (adapter != null) {
                    adapter.notifyItemRangeInserted(size, data.size());
                }
            }
        }
    }
}
