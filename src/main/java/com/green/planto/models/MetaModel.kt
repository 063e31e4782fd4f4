/*
 * Holds the last_page number that Gson reads from JSON.
 */
package com.green.planto.models

import com.google.gson.annotations.SerializedName

class MetaModel(

    @SerializedName("last_page")
    val last_page : Int,

    )
