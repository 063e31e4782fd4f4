/*
 * Carries one store item from a Gson-parsed response and passes it between Android components as a
 * Parcelable. price and discount stay as the strings received, while id and count are nullable
 * ints. The CREATOR companion reads the layout back field by field, so it must change together
 * with writeToParcel.
 */
package com.green.planto.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StoreDataRow(

    @SerializedName("id") val id: Int?,
    @SerializedName("name") val name: String?,
    @SerializedName("price") val price: String?,
    @SerializedName("discount") val discount: String?,
    @SerializedName("count") val count: Int?,
    @SerializedName("main_image") val main_image: String?


) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable ints are written as a 0/1 presence flag followed by the value
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(name)
        parcel.writeString(price)
        parcel.writeString(discount)
        // count uses the same flag scheme. For example, id 5 and count null write 1, 5, the three
        // strings, then a single 0 with no value after it.
        if (count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(count)
        }
        parcel.writeString(main_image)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoreDataRow> {
        override fun createFromParcel(parcel: Parcel): StoreDataRow {
            // Each readInt flag is consumed before its value, mirroring writeToParcel, so a
            // mismatch would misalign all following reads.
            return StoreDataRow(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<StoreDataRow?> {
            return arrayOfNulls(size)
        }
    }
}
