package app.forum.myquestions

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.EndlessScrollListener
import com.lansalia.forum.ui.profile.myQuestion.MyQuestionsFragment

/**
 * Pages the questions of [MyQuestionsFragment] and reports the scroll direction to its shared view model.
 */
class MyQuestionsScrollListener(val fragment: MyQuestionsFragment, layoutManager: GridLayoutManager) : EndlessScrollListener(layoutManager) {

    override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
        // Only load the next page once at least a full page is shown.
        if (totalItemsCount >= fragment.pageSize) {
            fragment.loadQuestions()
        }
    }

    /**
     * dy is positive when scrolling down, which sets loading to false. dy is negative when
     * scrolling up, which sets it to true. A dy of zero leaves the state unchanged.
     */
    override fun onVerticalScroll(dy: Int) {
        if (dy > 0) {
            fragment.sharedViewModel.setLoading(false)
        } else if (dy < 0) {
            fragment.sharedViewModel.setLoading(true)
        }
    }

}
