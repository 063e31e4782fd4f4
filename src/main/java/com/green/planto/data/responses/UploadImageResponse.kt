/*
 * Gson reads the single JSON "link" string into the property link.
 */
package com.green.planto.data.responses

import com.google.gson.annotations.SerializedName

class UploadImageResponse(
    @SerializedName("link")
    val link:String
)
