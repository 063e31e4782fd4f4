/*
 * Pages plant feed rows from ApiServiceFeed for the Paging library, keyed by 1-based page numbers.
 * A load fetches the category feed, or the search results when a non-empty query was supplied. It
 * builds a page from the response data, deriving neighbour keys from meta.last_page. Exceptions
 * are reported as LoadResult.Error instead of escaping load.
 */
package com.green.planto.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.green.planto.data.api.ApiServiceFeed
import com.green.planto.data.responses.FeedsResponse
import com.green.planto.models.FeedsDataRow

class PlantsDataSource(
    private val service: ApiServiceFeed,
    private val categoryId: Int,
    private val query: String? = null,
) : PagingSource<Int, FeedsDataRow>() {

    /**
     * Replaced by each load and only read later in that same load.
     */
    private lateinit var response: FeedsResponse

    override fun getRefreshKey(state: PagingState<Int, FeedsDataRow>): Int? {
        // Derive the key from the page nearest to the anchor position
        return state.anchorPosition?.let { anchor ->
            val page = state.closestPageToPosition(anchor)
            // Example: a closest page with prevKey 4 gives refresh key 5. With prevKey null and
            // nextKey 2, it gives 1.
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FeedsDataRow> =
        try {
            // With no key, as on the first load or a refresh without an anchor, page 1 is
            // requested.
            val key = params.key ?: 1
            response = when {
                // A null or empty query selects the category feed; anything else goes to search.
                query.isNullOrEmpty() -> service.getFeed(key, categoryId)
                else -> service.getSearch(query, key, categoryId)
            }

            // Example: key 2 with last_page 2 gives prevKey 1 and nextKey null, which ends
            // appending.
            LoadResult.Page(
                data = response.data,
                prevKey = if (key > 1) key - 1 else null,
                nextKey = if (key < response.meta.last_page) key + 1 else null
            )
        } catch (e: Exception) {
            // Any failure from the call or from parsing is returned here as an error result.
            LoadResult.Error(e)
        }
}
