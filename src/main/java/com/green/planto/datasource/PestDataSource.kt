/*
 * Pages pest rows from ApiServicePest for the Paging library, using 1-based integer page keys.
 * Each load calls the category listing, or the search endpoint when a non-empty query was given.
 * It then turns the response's data and meta.last_page into a page with neighbouring keys. Any
 * exception is returned as LoadResult.Error rather than thrown.
 */
package com.green.planto.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.green.planto.data.api.ApiServicePest
import com.green.planto.data.responses.PestsResponse
import com.green.planto.models.PestsDataRow

class PestDataSource(
    private val service: ApiServicePest,
    private val categoryId: Int,
    private val query: String? = null,
) : PagingSource<Int, PestsDataRow>() {

    /**
     * Overwritten on every load and read only within that same load.
     */
    private lateinit var response: PestsResponse

    override fun getRefreshKey(state: PagingState<Int, PestsDataRow>): Int? {
        // Derive the key from the page nearest to the anchor position
        return state.anchorPosition?.let { anchor ->
            val page = state.closestPageToPosition(anchor)
            // Example: if the closest page has prevKey 2, the refresh key is 3. For the first
            // page, prevKey is null, so nextKey 2 yields 1.
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PestsDataRow> =
        try {
            // A null key means the initial load or a refresh with no anchor, so loading starts at
            // page 1.
            val key = params.key ?: 1
            response = when {
                // A null or empty query falls back to the plain category listing.
                query.isNullOrEmpty() -> service.getPests(key, categoryId)
                else -> service.getSearch(query, key, categoryId)
            }

            // Example: key 1 with last_page 3 gives prevKey null and nextKey 2; key 3 gives
            // prevKey 2 and nextKey null.
            LoadResult.Page(
                data = response.data,
                prevKey = if (key > 1) key - 1 else null,
                nextKey = if (key < response.meta.last_page) key + 1 else null
            )
        } catch (e: Exception) {
            // Network, HTTP and parsing errors all end up here.
            LoadResult.Error(e)
        }
}
