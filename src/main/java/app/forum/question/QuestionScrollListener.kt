/*
 * EndlessScrollListener calls these hooks to page the question list through QuestionFragment and
 * to toggle the fragment's FAB by scroll direction.
 */
package app.forum.question

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.EndlessScrollListener
import com.green.planto.R.id as ResourceIds
import com.lansalia.forum.ui.question.QuestionFragment
import io.github.yavski.fabspeeddial.FabSpeedDial

class QuestionScrollListener(
    private val fragment: QuestionFragment,
    manager: GridLayoutManager
) : EndlessScrollListener(manager) {

    override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
        // More pages are only requested once the list holds a full page. For example, with a
        // pageSize of 20, holding 12 items means nothing more is fetched.
        if (totalItemsCount >= fragment.pageSize) {
            fragment.loadPage(false)
        }
    }

    override fun onVerticalScroll(dy: Int) {
        if (dy > 0)
        // Down
        {
            // A positive dy hides the FAB and a negative dy shows it again; a dy of 0 leaves it as
            // it is.
            fragment.view?.findViewById<FabSpeedDial>(ResourceIds.fabButton)!!.hide()
        }else if(dy < 0)
        // Up
        {
            fragment.view?.findViewById<FabSpeedDial>(ResourceIds.fabButton)!!.show()
        }
    }
}
