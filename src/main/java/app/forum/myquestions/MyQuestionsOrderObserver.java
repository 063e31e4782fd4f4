/*
 * Restarts the question list whenever a new sort order is posted. It empties the list, resets
 * paging to the first page with more loading allowed, and asks the fragment to load questions in
 * that order.
 */
package app.forum.myquestions;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.green.planto.R;

import com.lansalia.forum.enums.OrderEnum;
import com.lansalia.forum.ui.profile.myQuestion.MyQuestionsFragment;

public final class MyQuestionsOrderObserver implements Observer {

    public final MyQuestionsFragment fragment;

    public MyQuestionsOrderObserver(MyQuestionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        MyQuestionsFragment fragment = this.fragment;
        OrderEnum it = (OrderEnum) obj;
        View view = fragment.getView();
        RecyclerView recyclerView = (RecyclerView) (view == null ? null : view.findViewById(R.id.recycleView));
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            // The removed count is read before the list is cleared; clearing first would report
            // zero removed items to the adapter.
            adapter.notifyItemRangeRemoved(0, fragment.questions.size());
        }
        fragment.questions.clear();
        fragment.page = 1;
        fragment.canLoadMore = true;
        fragment.order = it;
        fragment.loadQuestions();
    }
}
