/*
 * Holds four lazily created LiveData slots that the store coroutines fill through postValue.
 * postValue may be called off the main thread, and observers receive the values on the main
 * thread.
 */
package app.store.callbacks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.billing.Result
import app.data.annotate.StoreRepositoryHolder

class StoreViewModel(val storeRepository: StoreRepositoryHolder) : ViewModel() {
    val storeItems by lazy { MutableLiveData<Result<Any?>>() }
    val fertilizerItems by lazy { MutableLiveData<Result<Any?>>() }
    val buyPlantsResult by lazy { MutableLiveData<Result<Any?>>() }
    val buyFertilizerResult by lazy { MutableLiveData<Result<Any?>>() }
}
