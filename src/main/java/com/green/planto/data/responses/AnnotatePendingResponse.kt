/*
 * Gson maps the JSON key "images" onto a list of strings.
 */
package com.green.planto.data.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AnnotatePendingResponse(
    @SerializedName("images")
    val images: List<String>
):Serializable
