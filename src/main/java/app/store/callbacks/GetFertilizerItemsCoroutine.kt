/*
 * Loads fertilizer items through a one-shot flow driven by GetFertilizerItemsLambda and posts
 * every emitted Result to fertilizerItems until the flow ends.
 */
package app.store.callbacks

import app.billing.Result
import app.data.annotate.GetFertilizerItemsLambda
import kotlinx.coroutines.flow.flow

suspend fun StoreViewModel.getFertilizerItems() {
    val fertilizerItemsFlow = flow<Result<Any?>> { GetFertilizerItemsLambda()(this) }
    fertilizerItemsFlow.collect { fertilizerItems.postValue(it) }
}
