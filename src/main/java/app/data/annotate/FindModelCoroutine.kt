/*
 * Wraps one annotate API call, findModel on the given models, in a cold Flow of Result states.
 * Each collection emits Loading, pauses 100 ms, then builds a fresh OkHttp client and Retrofit
 * service, and emits Success with the untyped response or Failure with any exception.
 */
package app.data.annotate

import app.billing.Result
import com.green.planto.data.api.ApiServiceAnnotate
import ir.zenvadex.helper.BaseUrlHelper
import com.green.planto.data.api.AuthTokenInterceptor
import com.green.planto.data.responses.FindModelResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal fun findModelCoroutine(models:ArrayList<FindModelResult>): Flow<Result<Any?>> = flow {

    emit(Result.Loading)

    // Collectors get Loading at least 100 ms before the request starts.
    delay(100)

    try {

        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY
        val httpClient1 = OkHttpClient.Builder()
        httpClient1.addInterceptor(logging)
        // Logging is added first, so it records each request before AuthTokenInterceptor handles
        // it.
        httpClient1.addInterceptor(AuthTokenInterceptor())
        val httpClient = httpClient1.build()
        val retrofit = Retrofit.Builder()
            .baseUrl(BaseUrlHelper.resolve("https://backend.example/api/"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build()

        val service: ApiServiceAnnotate = retrofit.create(ApiServiceAnnotate::class.java)


        val result = service.findModel(models)

        emit(Result.Success(data = result))

    } catch (e: Exception) {
        emit(Result.Failure(e))
    }
}
