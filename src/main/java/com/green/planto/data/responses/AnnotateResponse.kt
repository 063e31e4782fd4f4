/*
 * Gson reads the JSON "data" array into FeedsDataRow items and keeps "status" as a plain string.
 */
package com.green.planto.data.responses

import com.google.gson.annotations.SerializedName
import com.green.planto.models.FeedsDataRow
import java.io.Serializable

class AnnotateResponse(
    @SerializedName("data")
    val data:List<FeedsDataRow>,
    @SerializedName("status")
    val status: String
):Serializable
