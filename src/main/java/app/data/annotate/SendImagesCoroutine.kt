/*
 * Posts a list of image parts together with a plant ID body to the annotate API's sendImages call,
 * reporting through a cold Flow of Result. Every collection emits Loading and waits 100 ms. It
 * then builds its own OkHttp client with body logging and AuthTokenInterceptor, plus a Gson
 * Retrofit service. Finally it emits Success with the response or Failure.
 */
package app.data.annotate

import app.billing.Result
import com.green.planto.data.api.ApiServiceAnnotate
import ir.zenvadex.helper.BaseUrlHelper
import com.green.planto.data.api.AuthTokenInterceptor
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal fun sendImagesCoroutine(
    images: List<MultipartBody.Part>,
    plantID: RequestBody
): Flow<Result<Any?>> =
    flow {

        emit(Result.Loading)

        delay(100)

        try {

            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BODY
            val httpClient1 = OkHttpClient.Builder()
            httpClient1.addInterceptor(logging)
            httpClient1.addInterceptor(AuthTokenInterceptor())
            val httpClient = httpClient1.build()
            val retrofit = Retrofit.Builder()
                .baseUrl(BaseUrlHelper.resolve("https://backend.example/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build()

            val service: ApiServiceAnnotate = retrofit.create(ApiServiceAnnotate::class.java)


            // images and plantID go to the service unchanged, and no check is made here for an
            // empty list.
            val result = service.sendImages(images, plantID)

            emit(Result.Success(data = result))

        } catch (e: Exception) {
            emit(Result.Failure(e))
        }
    }
