/*
 * Gives the UI access to the pest repository through paged list, search and single-pest lookups.
 * getPests caches pages in viewModelScope, so they live as long as the ViewModel. getPestsId
 * launches loadPestDetail, which posts each emitted result into pestDetailLiveData.
 */
package app.pests.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import androidx.paging.PagingData
import app.data.annotate.Repository
import com.green.planto.models.PestsDataRow

class PestsViewModel constructor(val pestsRepository: Repository) : ViewModel() {
    val pestsLiveData: MutableLiveData<PagingData<PestsDataRow>> by lazy {
        MutableLiveData<PagingData<PestsDataRow>>()
    }
    /**
     * It is filled with postValue, so updates may come from any thread. If several arrive before
     * the main thread runs, only the last is delivered.
     */
    val pestDetailLiveData: MutableLiveData<app.billing.Result<Any?>> by lazy {
        MutableLiveData<app.billing.Result<Any?>>()
    }
    val searchLiveData: MutableLiveData<PagingData<PestsDataRow>> by lazy {
        MutableLiveData<PagingData<PestsDataRow>>()
    }

    /** The pests list, page by page. */
    fun getPests(): Flow<PagingData<PestsDataRow>> = pestsRepository.getPagePests().cachedIn(viewModelScope)

    /** The pests whose names hold [term], page by page. */
    fun searchPests(term: String): Flow<PagingData<PestsDataRow>> =
        pestsRepository.searchPests(term)

    /** Loads one pest into pestDetailLiveData. */
    fun getPestsId(pestId: Int) {
        // The collector is cancelled when the ViewModel is cleared. A second call starts another
        // collector and does not stop the first.
        viewModelScope.launch { loadPestDetail(this@PestsViewModel, pestId) }
    }
}
