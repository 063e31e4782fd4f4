/*
 * Gson maps "plant" and "score", and data class equality compares both values.
 */
package com.green.planto.data.responses

import com.google.gson.annotations.SerializedName

data class FindModelResult(
    @SerializedName("plant")
    var plant: String,
    @SerializedName("score")
    var score: Double
)
