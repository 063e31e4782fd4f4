package app.store.callbacks

import app.billing.Result
import app.data.annotate.StoreItemsFetch
import kotlinx.coroutines.flow.flow

/**
 * Each call builds a new cold flow and suspends until StoreItemsFetch finishes.
 */
suspend fun StoreViewModel.getStoreItems() {
    val storeItemsFlow = flow<Result>(StoreItemsFetch())
    storeItemsFlow.collect { storeItems.postValue(it) }
}
