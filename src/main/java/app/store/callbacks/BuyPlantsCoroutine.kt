/*
 * Works like the fertilizer purchase: the flow hands its collector to BuyPlantsLambda, and each
 * emitted Result is posted to buyPlantsResult.
 */
package app.store.callbacks

import app.billing.Result
import app.data.annotate.BuyPlantsLambda
import com.green.planto.models.Order
import kotlinx.coroutines.flow.flow

suspend fun StoreViewModel.buyPlants(itemId: Int, order: Order) {
    val buyPlantsFlow = flow<Result<Any?>> { BuyPlantsLambda(itemId, order)(this) }
    buyPlantsFlow.collect { buyPlantsResult.postValue(it) }
}
