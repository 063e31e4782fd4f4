package app.data.annotate

import app.billing.Result
import com.green.planto.data.responses.FeedsResponse
import com.green.planto.models.FeedsDataRow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Every plant of the feed as one FeedsResponse: Loading, then Success or Failure. The feed API has
 * no "all" call, so this reads its pages up to meta.last_page.
 */
class GetFeedsAllCoroutine {
    suspend operator fun invoke(emit: FlowCollector<Result<FeedsResponse>>) {
        emit.emit(Result.Loading)
        try {
            val service = feedService()
            val rows = ArrayList<FeedsDataRow>()
            var page = 1
            var response: FeedsResponse
            do {
                response = service.getFeed(page, PER_PAGE)
                rows.addAll(response.data)
            } while (page++ < response.meta.last_page)
            emit.emit(Result.Success(FeedsResponse(rows, response.meta)))
        } catch (e: Exception) {
            emit.emit(Result.Failure(e))
        }
    }

    companion object {
        const val PER_PAGE = 30
    }
}
