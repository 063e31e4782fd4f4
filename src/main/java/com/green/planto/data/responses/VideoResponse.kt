/*
 * Gson reads video rows from JSON "data" and the accompanying "meta" object into MetaModel.
 */
package com.green.planto.data.responses

import com.google.gson.annotations.SerializedName
import com.green.planto.models.MetaModel
import com.green.planto.models.VideoDataRow

class VideoResponse(
    @SerializedName("data")
    val data:List<VideoDataRow>,
    @SerializedName("meta")
    val meta:MetaModel
)
