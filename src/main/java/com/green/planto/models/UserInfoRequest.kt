/*
 * Gson-serialised request body with three non-null strings under the keys mobile, userToken and
 * packageName.
 */
package com.green.planto.models

import com.google.gson.annotations.SerializedName

data class UserInfoRequest(

    @SerializedName("mobile") val mobile: String,
    @SerializedName("userToken") val userToken: String,
    @SerializedName("packageName") val packageName: String

)
