/*
 * Retrofit calls for paged videos and for paged video search, each decoded into a VideoResponse.
 */
package com.green.planto.data.api

import com.green.planto.data.responses.VideoResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface ApiServiceVideo {

    /**
     * The list endpoint names its page size per_page, while the search endpoint uses perPage.
     */
    @GET("videos")
    @Headers("Accept: application/json")
    suspend fun getVideos(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): VideoResponse

    @GET("videos/search")
    @Headers("Accept: application/json")
    suspend fun getSearch(
        @Query("term") term: String,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int
    ): VideoResponse
}
