/*
 * Gson reads feed rows from JSON "data" and the accompanying "meta" object into MetaModel.
 */
package com.green.planto.data.responses

import com.google.gson.annotations.SerializedName
import com.green.planto.models.FeedsDataRow
import com.green.planto.models.MetaModel

class FeedsResponse(
    @SerializedName("data")
    val data:List<FeedsDataRow>,
    @SerializedName("meta")
    val meta: MetaModel
)
