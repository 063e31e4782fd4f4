/*
 * Gson maps snake_case JSON keys onto camelCase properties. The three language-specific names are
 * nullable, while id, count, sciName and both timestamps (kept as raw strings) are not.
 */
package com.green.planto.data.responses

import com.google.gson.annotations.SerializedName

data class SciNameResponse(
    @SerializedName("arabic_name")
    val arabicName:String?,
    @SerializedName("count")
    val count:Int,
    @SerializedName("created_at")
    val createdAt:String,
    @SerializedName("id")
    val id:Int,
    @SerializedName("perisan_name")
    val perisanName:String?,
    @SerializedName("sci_name")
    val sciName:String,
    @SerializedName("turkish_name")
    val turkishName:String?,
    @SerializedName("updated_at")
    val updatedAt:String
)
