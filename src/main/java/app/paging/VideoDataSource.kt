/*
 * Pages video rows from ApiServiceVideo for the paging library, using page numbers that start at 1
 * as keys. Each load calls either the plain list or the search endpoint, depending on whether a
 * search term was given. Neighbour keys come from the reply's last_page.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.green.planto.data.api.ApiServiceVideo
import com.green.planto.data.responses.VideoResponse
import com.green.planto.models.VideoDataRow

class VideoDataSource(
    val service: ApiServiceVideo,
    val pageSize: Int, val searchQuery: String? = null
) : PagingSource<Int, VideoDataRow>() {

    /**
     * Overwritten by every returned request, so it holds only the most recent page's response.
     */
    lateinit var response: VideoResponse

    /**
     * A refresh restarts near the anchor page. A page with prevKey 2 gives 3, and a first page
     * (prevKey null, nextKey 2) gives 1.
     */
    override fun getRefreshKey(state: PagingState<Int, VideoDataRow>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { anchorPage ->
                anchorPage.prevKey?.plus(1) ?: anchorPage.nextKey?.minus(1)
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, VideoDataRow> {


        try {
            val pageIndex = params.key ?: 1
            // A null or empty search term falls back to the unfiltered video list.
            if (searchQuery.isNullOrEmpty()) {
                response = service.getVideos(
                    page = pageIndex,
                    perPage = pageSize
                )
            }
            else {
                response = service.getSearch(
                    term = searchQuery,
                    page = pageIndex,
                    perPage = pageSize
                )
            }

            val prevKey = if (pageIndex > 1) pageIndex - 1 else null
            // With last_page 3, page 3 gets no next key and the list ends there; page 1 never has
            // a previous key.
            val nextKey = if (pageIndex < response.meta.last_page) pageIndex + 1 else null
            return LoadResult.Page(response.data, prevKey, nextKey)


        } catch (e: Exception) {
            // Request failures are returned as an error result rather than thrown to the caller.
            return LoadResult.Error(e)
        }
    }
}
