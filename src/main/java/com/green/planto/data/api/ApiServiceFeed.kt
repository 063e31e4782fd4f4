/*
 * Retrofit calls for the paged feed and for paged search; both send page and perPage as query
 * parameters and return FeedsResponse.
 */
package com.green.planto.data.api

import com.green.planto.data.responses.FeedsResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface ApiServiceFeed {

    @GET("Feed")
    @Headers("Accept: application/json")
    suspend fun getFeed(
        @Query("page") page: Int,
        @Query("perPage") perPage: Int
    ): FeedsResponse

    /**
     * Unlike getFeed, this call sends no Accept header.
     */
    @GET("search")
    suspend fun getSearch(
        @Query("term") term: String,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int
    ): FeedsResponse
}
