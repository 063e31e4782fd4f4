package app.feed.adapter

import app.billing.Result
import app.data.annotate.GetFeedsAllCoroutine
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class FetchFeedsAllJob
    (private val viewModel:FeedsViewModel) {
        suspend
        fun fetch(){
            flow(GetFeedsAllCoroutine()).collect(object:
                FlowCollector<Result> {override suspend fun emit(value:Result) {
                        // Every Result the flow emits is posted in order. Observers may see only
                        // the latest one.
                        viewModel.feedsResponse.postValue(value)
                }})
        }
}
