/*
 * Wraps the annotate backend's calls as cold flows of Result for the view model to collect.
 * findModel, sciNameTranslate and sendImages hand off to their matching ...Coroutine functions.
 * uploadImage builds its own Retrofit service inside the flow.
 */
package app.data.annotate

import app.billing.Result
import com.green.planto.data.api.ApiServiceAnnotate
import com.green.planto.data.api.AuthTokenInterceptor
import com.green.planto.data.responses.FindModelResult
import ir.zenvadex.helper.BaseUrlHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The annotate backend's calls as AnnotateViewModel makes them: each a flow of Loading, then one
 * Success or Failure.
 */
class ApiCallsHolder {

    fun findModel(body: ArrayList<FindModelResult>): Flow<Result<Any?>> = findModelCoroutine(body)

    fun sciNameTranslate(sciName: String): Flow<Result<Any?>> = sciNameTranslateCoroutine(sciName)

    fun sendImages(images: List<MultipartBody.Part>, comment: RequestBody): Flow<Result<Any?>> =
        sendImagesCoroutine(images, comment)

    /**
     * Nothing runs until the flow is collected. Each collection builds a new client and service,
     * so collecting twice repeats the upload.
     */
    fun uploadImage(part: MultipartBody.Part): Flow<Result<Any?>> = flow {
        emit(Result.Loading)
        try {
            val client = OkHttpClient.Builder().addInterceptor(AuthTokenInterceptor()).build()
            val service = Retrofit.Builder()
                .baseUrl(BaseUrlHelper.resolve("https://backend.example/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
                .create(ApiServiceAnnotate::class.java)
            // Success carries the service's reply as it came back, typed Any? like the other calls
            // here.
            emit(Result.Success(service.uploadImage(part)))
        } catch (e: Exception) {
            // An exception from building the service or from the call is emitted as Failure, so
            // the collector gets one final value instead of a thrown exception.
            emit(Result.Failure(e))
        }
    }
}
