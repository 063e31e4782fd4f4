/*
 * Pages the reply list in MyReplyFragment and sets the shared loading flag from the scroll
 * direction.
 */
package app.forum.reply

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.EndlessScrollListener
import com.lansalia.forum.ui.profile.myReply.MyReplyFragment

class ReplyScrollListener(
    private val fragment: MyReplyFragment,
    manager: GridLayoutManager
) : EndlessScrollListener(manager) {

    override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
        // More replies are only requested once at least a full page is already loaded.
        if (totalItemsCount >= fragment.pageSize) {
            fragment.loadReplies()
        }
    }

    override fun onVerticalScroll(dy: Int) {
        if (dy > 0)
        // Down
        {
            // A positive dy sets the shared loading flag to false and a negative dy sets it to
            // true; a dy of 0 changes nothing.
            fragment.sharedViewModel.setLoading(false)
        }else if(dy < 0)
        // Up
        {
            fragment.sharedViewModel.setLoading(true)
        }
    }
}
