/*
 * Holds one pest record that Gson fills from JSON through the SerializedName keys, with the key
 * otherPhotos landing in pics. It can pass between Android components either as Serializable or as
 * Parcelable. writeToParcel and CREATOR must handle the same fields in the same order.
 */
package com.green.planto.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PestsIdDataRow(
    @SerializedName("id") val id: Int?,
    @SerializedName("persianName") val persianName: String?,
    @SerializedName("englishName") val englishName: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("pestControl") val pestControl: String?,
    @SerializedName("otherPhotos") val pics: ArrayList<String>?
) : Serializable, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 flag marks whether the nullable id follows
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        // The strings come after the id in declaration order, and createFromParcel reads them back
        // in exactly this order. Reordering either side shifts every later field.
        parcel.writeString(persianName)
        parcel.writeString(englishName)
        parcel.writeString(description)
        parcel.writeString(pestControl)
        // A null pics list is still written, so createStringArrayList hands back null on the read
        // side.
        parcel.writeStringList(pics)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PestsIdDataRow> {
            override fun createFromParcel(parcel: Parcel): PestsIdDataRow {
                return PestsIdDataRow(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<PestsIdDataRow?> {
                return arrayOfNulls(size)
            }
        }
    }
}
