/*
 * Uploads one multipart image part through the annotate API's getImagePest call and reports
 * progress as a Flow of Result. Nothing runs until the flow is collected, and each collector
 * triggers its own client build and upload. A collector sees Loading, then either Success carrying
 * the untyped response or Failure.
 */
package app.data.annotate

import app.billing.Result
import ir.zenvadex.helper.BaseUrlHelper
import com.green.planto.data.api.ApiServiceAnnotate
import com.green.planto.data.api.AuthTokenInterceptor
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal fun getImagePestCoroutine(part:MultipartBody.Part): Flow<Result<Any?>> = flow {

    emit(Result.Loading)

    delay(100)

    try {

        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY
        val httpClient1 = OkHttpClient.Builder()
        httpClient1.addInterceptor(logging)
        // Application interceptors run in the order they were added, so logging sees the request
        // first and AuthTokenInterceptor sees it second.
        httpClient1.addInterceptor(AuthTokenInterceptor())
        val httpClient = httpClient1.build()
        val retrofit = Retrofit.Builder()
            .baseUrl(BaseUrlHelper.resolve("https://backend.example/api/"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build()

        val service: ApiServiceAnnotate = retrofit.create(ApiServiceAnnotate::class.java)


        val result = service.getImagePest(part)

        emit(Result.Success(data = result))

    } catch (e: Exception) {
        // Client build errors and call errors both end here, after Loading has already been sent.
        emit(Result.Failure(e))
    }
}
