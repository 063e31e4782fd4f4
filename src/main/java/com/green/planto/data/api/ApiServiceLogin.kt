/*
 * Retrofit call that posts a UserInfoRequest as the request body and decodes the reply into a
 * LoginResponse.
 */
package com.green.planto.data.api

import com.green.planto.data.responses.LoginResponse
import com.green.planto.models.UserInfoRequest
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ApiServiceLogin {

    @Headers("Accept: application/json")
    @POST("loginWithZenvadexToken")
    suspend fun getUserToken(
        @Body request: UserInfoRequest
    ): LoginResponse
}
