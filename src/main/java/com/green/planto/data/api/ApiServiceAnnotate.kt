/*
 * Retrofit suspend calls for image annotation. Images go up as multipart parts, detected results
 * are posted as a body to findModel, and scientific names are sent form-encoded. Every call sends
 * an Accept header for JSON, and each result is decoded into the response type declared on the
 * call.
 */
package com.green.planto.data.api

import com.green.planto.data.responses.AnnotatePendingResponse
import com.green.planto.data.responses.AnnotateResponse
import com.green.planto.data.responses.AnnotateResponsePest
import com.green.planto.data.responses.FindModelResult
import com.green.planto.data.responses.SciNameResponse
import com.green.planto.data.responses.UploadImageResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ApiServiceAnnotate {

    @Headers("Accept: application/json")
    @Multipart
    @POST("annotateImage")
    suspend fun getImage(
        @Part image: MultipartBody.Part
    ): AnnotateResponse

    @Headers("Accept: application/json")
    @Multipart
    @POST("annotate-pests")
    suspend fun getImagePest(
        @Part image: MultipartBody.Part
    ): AnnotateResponsePest

    /**
     * The list is serialized as the request body, and the reply is decoded into the same type that
     * getImage returns.
     */
    @Headers("Accept: application/json")
    @POST("findModel")
    suspend fun findModel(
        @Body results: ArrayList<FindModelResult>
    ): AnnotateResponse

    @Headers("Accept: application/json")
    @POST("sciNameTranslate")
    @FormUrlEncoded
    suspend fun sciNameTranslate(
        @Field("sci_name") name: String
    ): SciNameResponse

    /**
     * All parts in images are sent in one multipart request, together with a single text part
     * named comment.
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("annotatePending")
    suspend fun sendImages(
        @Part images: List<MultipartBody.Part>,
        @Part("comment") comment: RequestBody
    ): AnnotatePendingResponse

    @Headers("Accept: application/json")
    @Multipart
    @POST("uploadImage")
    suspend fun uploadImage(
        @Part image: MultipartBody.Part
    ): UploadImageResponse
}
