/*
 * Looks up pests by a single pestId and streams the outcome to the supplied collector: Loading, a
 * 100 ms pause, then Success wrapping the getPestsById response or Failure wrapping any exception.
 * The ApiServicePest proxy and its client are created afresh per invocation.
 */
package app.data.annotate

import app.billing.Result
import com.green.planto.data.api.ApiServicePest
import ir.zenvadex.helper.BaseUrlHelper
import com.green.planto.data.api.AuthTokenInterceptor
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class GetPestsByIdLambda(private val pestId: Int) {
    suspend operator fun invoke(emit: FlowCollector<Result<Any?>>) {
        // Loading is emitted before the delay and the try, so collectors see it first even when
        // the request later fails.
        emit.emit(Result.Loading)
        val start = 100L
        delay(start)
        try {
            val client = OkHttpClient.Builder()
                .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
                .addInterceptor(AuthTokenInterceptor())
                .build()

            val retrofit = Retrofit.Builder()
                .baseUrl(BaseUrlHelper.resolve("https://api.garden.example/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()

            val apiService: ApiServicePest = retrofit.create(ApiServicePest::class.java)

            val response = apiService.getPestsById(pestId)
            emit.emit(Result.Success(response))
        } catch (throwable: Exception) {
            emit.emit(Result.Failure(throwable))
        }
    }
}
