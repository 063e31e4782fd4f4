package app.video

import android.widget.EditText
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.data.annotate.VideoServiceProvider
import com.green.planto.R.id as AppIds
import com.green.planto.models.VideoDataRow
import com.green.planto.ui.video.VideoFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Suspends until cancelled, because collecting the pager's flow never completes on its own.
 */
suspend fun VideoFragment.doSearch() {
    // Surrounding whitespace is trimmed; throws if the fragment has no view.
    val searchText = view?.findViewById<EditText>(AppIds.editSearchVideo)!!.text.toString().trim()

    val pagingConfig = PagingConfig(pageSize = 30)

    // A new Pager is built on every call, so each search starts again from the first page.
    val pager = Pager(pagingConfig, pagingSourceFactory = VideoServiceProvider(30, searchText))

    // Not cached: this search's collector, which the next search cancels, is its only reader
    val videoFlow: Flow<PagingData<VideoDataRow>> = pager.flow

    // Submit the latest PagingData to the adapter
    videoFlow.collectLatest(VideoSearchPagingCollector(this))
}
