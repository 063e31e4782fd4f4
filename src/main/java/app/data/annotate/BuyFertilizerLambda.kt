/*
 * Buys fertilizer for one user and reports progress to a caller-supplied collector: Loading first,
 * then after a 100 ms pause either Success carrying the buyFertilizer response or Failure carrying
 * the exception. Nothing is kept between calls, so every invocation builds its own OkHttp client,
 * Retrofit instance and ApiServiceStore proxy.
 */
package app.data.annotate

import app.billing.Result
import com.green.planto.data.api.ApiServiceStore
import com.green.planto.data.api.AuthTokenInterceptor
import com.green.planto.models.Order
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import ir.zenvadex.helper.BaseUrlHelper
import retrofit2.converter.gson.GsonConverterFactory

class BuyFertilizerLambda(private val userId: Int, private val order: Order) {
    suspend operator fun invoke(emit: FlowCollector<Result<Any?>>) {
        emit.emit(Result.Loading)
        val start = 100L
        delay(start)
        // Client setup, base URL resolution and the request all sit inside this try, so a rejected
        // URL or a network or parse error ends as Failure instead of escaping invoke.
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

            val apiService: ApiServiceStore = retrofit.create(ApiServiceStore::class.java)

            val response = apiService.buyFertilizer(userId, order)
            emit.emit(Result.Success(response))

        } catch (throwable: Exception) {
            emit.emit(Result.Failure(throwable))
        }
    }
}
