package app.feed.adapter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.annotate.FeedsLocalSource
import com.green.planto.data.responses.FeedsResponse
import com.green.planto.models.FeedsDataRow
import kotlinx.coroutines.launch

class FeedsViewModel(val repository: FeedsLocalSource): ViewModel() {

    val feedsResponse = MutableLiveData<app.billing.Result<FeedsResponse>>()

    /**
     * The local fetch starts only on first access to this property; later reads reuse the same
     * LiveData.
     */
    val initialFetch: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>().also {
            viewModelScope.launch {
                FetchLocalRowJob(this@FeedsViewModel)()
            }
        }
    }

    val feedsRows: LiveData<List<FeedsDataRow>> = repository.feeds

    val liveDataLazy: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }

    /**
     * Set with postValue by RowExistsCoroutine, so updates may come from a background thread.
     */
    val rowExists = MutableLiveData<Boolean>()

}
