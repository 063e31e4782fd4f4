/*
 * Gson reads the JSON "data" array into FeedsDataRowPest items, and the class is Serializable.
 */
package com.green.planto.data.responses

import com.google.gson.annotations.SerializedName
import com.green.planto.models.FeedsDataRowPest
import java.io.Serializable

class AnnotateResponsePest(
    @SerializedName("data")
    val data:List<FeedsDataRowPest>
):Serializable
