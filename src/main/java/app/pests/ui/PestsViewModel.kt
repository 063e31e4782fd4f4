package app.pests.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import app.data.annotate.Repository
import com.green.planto.models.PestsDataRow

/**
 * Each holder is built lazily on first read. The full list and search results have separate
 * holders of the same paged type.
 */
class PestsViewModel constructor(val pestsRepository: Repository) : ViewModel() {
    val pestsLiveData: MutableLiveData<PagingData<PestsDataRow>> by lazy {
        MutableLiveData<PagingData<PestsDataRow>>()
    }
    val pestDetailLiveData: MutableLiveData<app.billing.Result<Any?>> by lazy {
        MutableLiveData<app.billing.Result<Any?>>()
    }
    val searchLiveData: MutableLiveData<PagingData<PestsDataRow>> by lazy {
        MutableLiveData<PagingData<PestsDataRow>>()
    }
}
