/*
 * Passes each PagingData from a search flow to the fragment's adapter; submitData suspends while
 * that data stays current.
 */
package app.video

import androidx.paging.PagingData
import com.green.planto.models.VideoDataRow
import com.green.planto.ui.video.VideoFragment

class VideoSearchPagingCollector(private val videoFragment: VideoFragment) : suspend (PagingData<VideoDataRow>) -> Unit {
    override suspend fun invoke(value: PagingData<VideoDataRow>) {
        videoFragment.mAdapter.submitData(value)
    }
}
