/*
 * Holds the plant feed state for the UI: LiveData fields that views observe, paged flows built
 * from FeedPageLambda, and methods that each launch a small job object in viewModelScope. Each job
 * gets this view model, reaches the database through repository, and can write results back into
 * these fields, as RowExistsCoroutine does with rowExists. Because every launch here uses
 * viewModelScope, that work is cancelled when the view model is cleared.
 */
package app.feed.adapter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.data.annotate.FeedPageLambda
import app.data.annotate.FeedsLocalSource
import com.green.planto.data.responses.FeedsResponse
import com.green.planto.models.FeedsDataRow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class FeedsViewModel(val repository: FeedsLocalSource): ViewModel() {

    val feedsResponse = MutableLiveData<app.billing.Result<FeedsResponse>>()

    /**
     * The first read creates the LiveData and starts a local row fetch; later reads return the
     * same instance without fetching again.
     */
    val initialFetch: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>().also {
            viewModelScope.launch {
                FetchLocalRowJob(this@FeedsViewModel).fetch()
            }
        }
    }

    val feedsRows: LiveData<List<FeedsDataRow>> = repository.feeds

    val liveDataLazy: MutableLiveData<FeedsDataRow> by lazy {
        MutableLiveData<FeedsDataRow>()
    }

    /**
     * Read-only view of liveDataLazy, so observers cannot set it.
     */
    val feedByIdDataLiveData: LiveData<FeedsDataRow>
        get() = liveDataLazy

    /**
     * Set from a background thread with postValue, so observers receive the value on the main
     * thread.
     */
    val rowExists = MutableLiveData<Boolean>()

    /** The plant feed, 30 rows a page. */
    fun sendRequest(): Flow<PagingData<FeedsDataRow>> =
        Pager(PagingConfig(pageSize = 30, enablePlaceholders = true), pagingSourceFactory = FeedPageLambda(30))
            .flow.cachedIn(viewModelScope)

    /** The plants matching term, 30 rows a page. */
    fun searchPlant(term: String): Flow<PagingData<FeedsDataRow>> =
        Pager(PagingConfig(pageSize = 30, enablePlaceholders = true), pagingSourceFactory = FeedPageLambda(30, term))
            .flow

    /** Every plant of the feed into feedsResponse (the plant finder filters them). */
    fun fetchAllFeeds() {
        viewModelScope.launch { FetchFeedsAllJob(this@FeedsViewModel).fetch() }
    }

    fun fetchLocal() {
        viewModelScope.launch { FetchLocalRowJob(this@FeedsViewModel).fetch() }
    }

    fun fetchFeedById(id: Int) {
        viewModelScope.launch { FetchFeedByIdJob(this@FeedsViewModel, id).fetch() }
    }

    fun checkRowExists(id: Int) {
        // Runs on the IO dispatcher because RowExistsCoroutine calls the DAO query directly,
        // without suspending.
        viewModelScope.launch(Dispatchers.IO) { RowExistsCoroutine(this@FeedsViewModel, id)() }
    }

    fun insertFeedsDataRow(row: FeedsDataRow) {
        viewModelScope.launch { InsertFeedsDataRowCoroutine(this@FeedsViewModel, row)() }
    }

    fun delete(row: FeedsDataRow) {
        viewModelScope.launch(Dispatchers.IO) { DeleteFeedRowJob(this@FeedsViewModel, row).delete() }
    }
}
