/*
 * Builds a Pager of 30-item pages from VideoServiceFactory and sends each PagingData it emits to
 * the fragment's adapter.
 */
package app.video

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.data.annotate.VideoServiceFactory
import com.green.planto.ui.video.VideoFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun VideoFragment.sendRequest() {
    val flowOfPagingData =
        Pager(config = PagingConfig(pageSize = 30, enablePlaceholders = true),
            pagingSourceFactory = VideoServiceFactory(30))
            .flow.cachedIn(videoViewModel.viewModelScope)
    // collectLatest keeps suspending until the calling job is cancelled, so the caller's job sets
    // how long the list stays live.
    flowOfPagingData.collectLatest {
        mAdapter.submitData(it)
    }
}
