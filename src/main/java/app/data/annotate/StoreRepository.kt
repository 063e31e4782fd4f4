/*
 * Exposes store items as a cold Flow of Result values. Each collection emits Loading, waits
 * briefly, then builds an OkHttp client and a Retrofit ApiServiceStore against the resolved base
 * URL. It emits Success with the response, or Failure with any caught exception. Nothing is
 * cached, so every collector builds its own client and makes its own request.
 */
package app.data.annotate

import com.green.planto.data.api.ApiServiceStore
import com.green.planto.data.api.AuthTokenInterceptor
import com.green.planto.data.responses.StoreResponse
import ir.zenvadex.helper.BaseUrlHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class StoreRepository {

    fun getStoreItems(): Flow<app.billing.Result<StoreResponse>> =
        flow {
            emit(app.billing.Result.Loading)
            // The 100 ms pause comes after Loading is emitted, so collectors see the loading state
            // before the request begins.
            delay(100)

            try {
                val  client = OkHttpClient.Builder()
                    .addInterceptor(HttpLoggingInterceptor().apply {
                        // BODY level logs full request and response bodies, headers included.
                        level = HttpLoggingInterceptor.Level.BODY
                    })
                    .addInterceptor(AuthTokenInterceptor())
                    .build()

                val  store = Retrofit.Builder()
                    .baseUrl(BaseUrlHelper.resolve("https://api.example/api/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build().create(ApiServiceStore::class.java)

                // Suspends until the response arrives and has been converted by Gson into a
                // StoreResponse.
                val result = store.getStoreItems()

                emit(app.billing.Result.Success(result))

            } catch (e: Exception) {
                // Exceptions from building the client, making the call or parsing the body are
                // emitted as Failure instead of propagating to the collector.
                emit(app.billing.Result.Failure(e))
            }

        }
}
