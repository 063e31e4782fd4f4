/*
 * Runs a fertilizer purchase as a cold flow and posts each Result it emits to buyFertilizerResult,
 * suspending until the flow completes.
 */
package app.store.callbacks

import app.billing.Result
import app.data.annotate.BuyFertilizerLambda
import com.green.planto.models.Order
import kotlinx.coroutines.flow.flow

suspend fun StoreViewModel.buyFertilizer(itemId: Int, order: Order) {
    val buyFertilizerFlow = flow<Result<Any?>> { BuyFertilizerLambda(itemId, order)(this) }
    buyFertilizerFlow.collect { buyFertilizerResult.postValue(it) }
}
