/*
 * Holds one pest entry that Gson fills from JSON and that can be passed as a Parcel or by Java
 * serialization. It uses the same Parcel layout as FeedsDataRowPest without the score: a 0/1 flag,
 * then the id if the flag is 1, then three strings.
 */
package com.green.planto.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PestsDataRow(

    @SerializedName("id")
    val id: Int?,
    @SerializedName("persianName")
    val persianName: String?,
    @SerializedName("englishName")
    val englishName: String?,
    @SerializedName("mainPhoto")
    val mainPhoto: String?


) : Parcelable, Serializable {

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android needs to rebuild the object from a
         * Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PestsDataRow> =
            object : Parcelable.Creator<PestsDataRow> {
                // With a null id the parcel holds int 0 and then the strings. With id 12 it holds
                // int 1, int 12, and then the strings.
                override fun createFromParcel(parcel: Parcel): PestsDataRow {
                    return PestsDataRow(
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<PestsDataRow?> =
                    arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0
    /**
     * The field order here must match createFromParcel exactly.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // A flag comes before id because a nullable Int cannot go straight into writeInt.
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
        out.writeString(persianName)
        out.writeString(englishName)
        out.writeString(mainPhoto)
    }


}
