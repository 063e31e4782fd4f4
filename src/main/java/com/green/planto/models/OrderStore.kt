/*
 * Carries an order request for Gson to serialize with snake_case keys. It adds plant_to_buy_id to
 * the fields Order has, and it is not Parcelable.
 */
package com.green.planto.models

import com.google.gson.annotations.SerializedName

class OrderStore(
    @SerializedName("name")
    val name: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("address")
    val address: String,
    @SerializedName("count")
    val count: String,
    @SerializedName("external_info")
    val external_info: String,
    @SerializedName("plant_to_buy_id")
    val plant_to_buy_id: String
) {
}
