/*
 * Gson reads a single PestsIdDataRow, not a list, from the JSON "data" key.
 */
package com.green.planto.data.responses

import com.google.gson.annotations.SerializedName
import com.green.planto.models.PestsIdDataRow

class PestsIdResponse(
    @SerializedName("data")
    val data: PestsIdDataRow
)
