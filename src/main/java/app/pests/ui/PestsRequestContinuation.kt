package app.pests.ui

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.green.planto.ui.pests.PestsFragment
import kotlinx.coroutines.flow.collectLatest

// Streams the full pests list page by page into the fragment's adapter.
suspend fun loadPests(fragment: PestsFragment) {
    fragment.pestsViewModel.pestsRepository.getPagePests()
        .cachedIn(fragment.pestsViewModel.viewModelScope)
        .collectLatest {
            fragment.mAdapter.submitData(it)
        }
}
