package app.store.callbacks

import app.data.annotate.StoreRepository

/**
 * Each call builds a new cold flow and suspends until StoreRepository's request finishes.
 */
suspend fun StoreViewModel.getStoreItems() {
    val storeItemsFlow = StoreRepository().getStoreItems()
    storeItemsFlow.collect { storeItems.postValue(it) }
}
