/*
 * Runs GetFeedsAllCoroutine in a cold flow, handing it the flow's collector. Each
 * Result<FeedsResponse> it emits goes to feedsResponse through postValue, which delivers on the
 * main thread.
 */
package app.feed.adapter

import app.billing.Result
import app.data.annotate.GetFeedsAllCoroutine
import com.green.planto.data.responses.FeedsResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class FetchFeedsAllJob
    (private val viewModel:FeedsViewModel) {
        suspend
        fun fetch(){
            flow<Result<FeedsResponse>> { GetFeedsAllCoroutine()(this) }.collect(object:
                FlowCollector<Result<FeedsResponse>> {override suspend fun emit(value:Result<FeedsResponse>) {
                        viewModel.feedsResponse.postValue(value)
                }})
        }
}
