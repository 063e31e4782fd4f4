package app.di

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * This OnScrollListener also works with StaggeredGridLayoutManager
 */
abstract class EndlessScrollListener : RecyclerView.OnScrollListener {

    private var previousTotal = 0
    private var loading = true
    private var visibleThreshold = 5
    private var pageIndex = 0
    private var layoutManager: RecyclerView.LayoutManager? = null
        private set

    constructor(layoutManager: LinearLayoutManager) {
        this.layoutManager = layoutManager
    }

    constructor(layoutManager: GridLayoutManager) {
        this.layoutManager = layoutManager
        // With three spans the threshold becomes 15 items, so roughly five rows stay ahead before
        // loading more.
        visibleThreshold *= layoutManager.spanCount
    }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        onVerticalScroll(dy)
        var lastVisibleItemPosition = 0

        // Both constructors set the layout manager, so it is never null here.
        val totalItemCount = layoutManager!!.itemCount

        when (layoutManager) {
            is LinearLayoutManager -> lastVisibleItemPosition =
                (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            is StaggeredGridLayoutManager -> {
                val lastVisibleItemPositions =
                    (layoutManager as StaggeredGridLayoutManager).findLastVisibleItemPositions(null)
                // get maximum element within the list
                lastVisibleItemPosition = lastVisibleItemPositions.indices
                    .map { lastVisibleItemPositions[it] }
                    .maxOrNull() ?: 0
            }
        }

        // If the total item count dropped below the previous one, assume the
        // list is invalidated and should be reset back to initial state
        if (totalItemCount < previousTotal) {
            // A shrunken list restarts paging from the first page.
            pageIndex = 0
            previousTotal = totalItemCount
            // An emptied list re-arms loading, so the first items to arrive count as a finished
            // load, not a trigger.
            if (totalItemCount == 0) {
                loading = true
            }
        }
        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the total
        if (loading && totalItemCount > previousTotal) {
            loading = false
            previousTotal = totalItemCount
        }

        // With threshold 5 and 20 items, the load fires once the last visible position reaches 16.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            pageIndex++
            onLoadMore(pageIndex, totalItemCount, view)
            // Further loads stay blocked until the item count grows past previousTotal.
            loading = true
        }


    }

    /**
     * Called when vertical scrolling happens
     *
     * @param dy The distance in pixels that the content has been scrolled vertically.
     * A positive value indicates the content is scrolling down,
     * otherwise it is scrolling up.
     */
    abstract fun onVerticalScroll(dy: Int)

    /**
     * Called when you need to load more data
     *
     * @param currentPage    The page we want to show.
     * @param totalItemCount The total items in the adapter. You can use this number as a cursor to query for more data.
     * @param view           The RecyclerView view to load more to.
     */
    abstract fun onLoadMore(currentPage: Int, totalItemCount: Int, view: RecyclerView)
}
