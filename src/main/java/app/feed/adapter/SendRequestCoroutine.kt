package app.feed.adapter

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.data.annotate.FeedPageLambda
import com.green.planto.ui.home.HomeFragment
import kotlinx.coroutines.flow.collectLatest

internal class SendRequestCoroutine(private val fragment: HomeFragment) {
    suspend operator fun invoke() {
        // Throws if feedsViewModel has no value yet.
        val viewModel = fragment.feedsViewModel.value!!

        // cachedIn keeps loaded pages for the view model's lifetime, so a new collector does not
        // reload them.
        Pager(
            // Configure how data is loaded by passing additional properties to
            // PagingConfig, such as prefetchDistance.
            PagingConfig(pageSize = 30, enablePlaceholders = true),
            pagingSourceFactory = FeedPageLambda(30)
        ).flow
            .cachedIn(viewModel.viewModelScope)
            .collectLatest {
                // A newer PagingData cancels this submit, and invoke suspends as long as the pager
                // flow stays active.
                fragment.mAdapter.submitData(it)
            }
    }
}
