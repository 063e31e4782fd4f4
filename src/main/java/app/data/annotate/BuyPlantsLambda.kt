/*
 * Places a plant order for one user and streams its state to the given collector as Loading, then
 * Success with the buyPlants response or Failure with the caught exception. A fresh client,
 * Retrofit instance and ApiServiceStore are built on each invocation.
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

class BuyPlantsLambda(
    private val userId: Int,
    private val order: Order
) {
    suspend operator fun invoke(emit: FlowCollector<Result<Any?>>) {
        emit.emit(Result.Loading)
        delay(100L)
        try {
            // Logging is added before AuthTokenInterceptor, so as an application interceptor it
            // sees the request before that interceptor runs; BODY level logs full request and
            // response headers and bodies.
            val client = OkHttpClient.Builder()
                .addInterceptor(
                    HttpLoggingInterceptor().apply {
                        level = HttpLoggingInterceptor.Level.BODY
                    }
                )
                .addInterceptor(AuthTokenInterceptor()) // Add auth
                .build()

            val retrofit = Retrofit.Builder()
                .baseUrl(BaseUrlHelper.resolve("https://api.garden.example/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()

           val service= retrofit.create(ApiServiceStore::class.java)

            // The Gson converter turns the response body into whatever type buyPlants declares,
            // and Success wraps that value unchanged.
            val response = service.buyPlants(userId, order)
            emit.emit(Result.Success(response))
        } catch (throwable: Exception) {
            emit.emit(Result.Failure(throwable))
        }
    }
}
