/*
 * Gson reads the JSON "data" array into a list of StoreDataRow.
 */
package com.green.planto.data.responses

import com.google.gson.annotations.SerializedName
import com.green.planto.models.StoreDataRow

class StoreResponse(
    @SerializedName("data")
    val data: List<StoreDataRow>
)
