package com.green.planto.data.responses

import com.google.gson.annotations.SerializedName

/**
 * The property keeps the JSON key name zenvadex_identifier, and both fields may be null.
 */
data class UserInfoResponse(
    @SerializedName("name")
    val name:String?,
    @SerializedName("zenvadex_identifier")
    val zenvadex_identifier:String?
)
