package app.data.annotate

import app.billing.Result
import com.green.planto.data.api.ApiServiceFeed
import com.green.planto.data.api.AuthTokenInterceptor
import com.green.planto.data.responses.FeedsResponse
import com.green.planto.models.FeedsDataRow
import ir.zenvadex.helper.BaseUrlHelper
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Every plant of the feed as one FeedsResponse: Loading, then Success or Failure. The feed API has
 * no "all" call, so this reads its pages up to meta.last_page.
 */
class GetFeedsAllCoroutine {
    suspend operator fun invoke(emit: FlowCollector<Result<FeedsResponse>>) {
        emit.emit(Result.Loading)
        try {
            val client = OkHttpClient.Builder().addInterceptor(AuthTokenInterceptor()).build()
            val service = Retrofit.Builder()
                .baseUrl(BaseUrlHelper.resolve("https://backend.example/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build().create(ApiServiceFeed::class.java)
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
