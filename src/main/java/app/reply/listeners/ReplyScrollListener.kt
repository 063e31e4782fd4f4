/*
 * Asks the fragment for the next page of replies when the list scrolls near its end.
 */
package app.reply.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.EndlessScrollListener
import com.lansalia.forum.ui.reply.ReplyFragment

class ReplyScrollListener(
    private val fragment : ReplyFragment,
    layoutManager : LinearLayoutManager
) : EndlessScrollListener(layoutManager) {

    override fun onVerticalScroll(dy: Int) {
    }

    /**
     * More pages are loaded only if at least one full page has arrived; for example, with pageSize
     * 20 a list of 12 items stops, while 20 items trigger loadReplies(false).
     */
    override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
        if (totalItemsCount >= fragment.pageSize){
            fragment.loadReplies(false)
        }
    }

}
