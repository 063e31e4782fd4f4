/*
 * Holds the details a user enters for an order and passes them between components as a Parcel. All
 * five fields are nullable strings. writeString and readString handle null themselves, so no
 * presence flags are needed. writeToParcel and createFromParcel must keep the same order: name,
 * phone, address, externalInfo, count.
 */
package com.green.planto.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Order(
    @SerializedName("name")
    val name: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("address")
    val address: String?,
    @SerializedName("external_info")
    val externalInfo: String?,
    @SerializedName("count")
    val count: String?
) : Parcelable {
    /**
     * The companion is named CREATOR so a static CREATOR field exists for Android to find.
     */
    companion object CREATOR : Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel): Order {
            return Order(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any change to this order must also be made in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        out.writeString(name)
        out.writeString(phone)
        out.writeString(address)
        out.writeString(externalInfo)
        out.writeString(count)
    }
}
