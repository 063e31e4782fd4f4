/*
 * Reloads the question list from the first page on a swipe-to-refresh gesture.
 */
package app.forum.question;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.green.planto.R;

import com.lansalia.forum.ui.question.QuestionFragment;

public final class QuestionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final QuestionFragment fragment;

    public QuestionRefreshListener(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        QuestionFragment questionFragment = this.fragment;
        // The list is reset before loadPage(true) starts the new load, and the refresh indicator
        // is then set showing.
        questionFragment.resetList();
        questionFragment.loadPage(true);
        ((SwipeRefreshLayout) questionFragment.requireView().findViewById(R.id.swipeRefresh)).setRefreshing(true);
    }
}
