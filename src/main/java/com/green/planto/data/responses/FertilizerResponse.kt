/*
 * Gson reads the JSON "data" array into a list of FertilizerDataRow.
 */
package com.green.planto.data.responses

import com.google.gson.annotations.SerializedName
import com.green.planto.models.FertilizerDataRow

class FertilizerResponse(
    @SerializedName("data")
    val data:List<FertilizerDataRow>
)
