/*
 * Both "user" and "token" are nullable, so callers must handle either one being absent.
 */
package com.green.planto.data.responses

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("user")
    val user:UserInfoResponse?,
    @SerializedName("token")
    val token:String?
)
