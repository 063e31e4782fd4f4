/*
 * Fetches fertilizer items with no parameters and reports them to the supplied collector as
 * Loading, then Success with the getFertilizerItems response or Failure with the exception. The
 * client, Retrofit instance and ApiServiceStore are rebuilt on every call.
 */
package app.data.annotate

import app.billing.Result
import com.green.planto.data.api.ApiServiceStore
import com.green.planto.data.api.AuthTokenInterceptor
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import ir.zenvadex.helper.BaseUrlHelper
import retrofit2.converter.gson.GsonConverterFactory

class GetFertilizerItemsLambda {
    suspend operator fun invoke(emit: FlowCollector<Result<Any?>>) {
        emit.emit(Result.Loading)
        val start = 100L
        delay(start)
        try {
            val client = OkHttpClient.Builder()
                .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
                .addInterceptor(AuthTokenInterceptor()) // Add auth
                .build()

            // Retrofit.Builder.baseUrl throws if the resolved URL is not a valid http or https URL
            // ending in '/'; because it runs inside the try, that surfaces as Failure.
            val retrofit = Retrofit.Builder()
                .baseUrl(BaseUrlHelper.resolve("https://api.garden.example/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()

            val apiService: ApiServiceStore = retrofit.create(ApiServiceStore::class.java)

            val response = apiService.getFertilizerItems()
            emit.emit(Result.Success(response))
        } catch (e: Exception) {
            emit.emit(Result.Failure(e))
        }
    }
}
