/*
 * Gson reads the JSON "order" object into the property data, and keeps "ok" as a string.
 */
package com.green.planto.data.responses

import com.google.gson.annotations.SerializedName
import com.green.planto.models.OrderStore

class OrderResponse(
    @SerializedName("order")
    val data: OrderStore,
    @SerializedName("ok")
    val ok:String
)
