/*
 * Retrofit calls for pests: a paged list, a paged search by term, and a lookup of a single pest by
 * its numeric id.
 */
package com.green.planto.data.api

import com.green.planto.data.responses.PestsIdResponse
import com.green.planto.data.responses.PestsResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface ApiServicePest {

    @GET("pests")
    @Headers("Accept: application/json")
    suspend fun getPests(
        @Query("page") page: Int,
        @Query("perPage") perPage: Int
    ): PestsResponse

    @GET("pests-search")
    suspend fun getSearch(
        @Query("term") term: String,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int
    ): PestsResponse

    /**
     * The id goes in the pestId query parameter, not in the path.
     */
    @GET("getPestById")
    suspend fun getPestsById(
        @Query("pestId") pestId: Int
    ): PestsIdResponse
}
