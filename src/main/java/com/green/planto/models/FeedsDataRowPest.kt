/*
 * Holds one scored pest entry that Gson fills from JSON and that can also be passed as a Parcel or
 * by Java serialization. Parcel writing and reading must use the same field order: a presence flag
 * before each nullable number, then the three strings.
 */
package com.green.planto.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FeedsDataRowPest(

    @SerializedName("score")
    val score : Double?,
    @SerializedName("id")
    val id : Int?,
    @SerializedName("persianName")
    val persianName : String?,
    @SerializedName("englishName")
    val englishName : String?,
    @SerializedName("mainPhoto")
    val mainPhoto : String?


) : Parcelable, Serializable {

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which Android's Parcelable lookup
         * requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FeedsDataRowPest> =
            object : Parcelable.Creator<FeedsDataRowPest> {
                // Reads in the same order writeToParcel writes. A 0 flag means null and nothing
                // follows it; any other flag means the number comes next.
                override fun createFromParcel(parcel: Parcel): FeedsDataRowPest {
                    return FeedsDataRowPest(
                        if (parcel.readInt() == 0) null else parcel.readDouble(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<FeedsDataRowPest?> =
                    arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0
    /**
     * For score 0.8 and a null id, this writes int 1, double 0.8, int 0, then the three strings.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // A primitive slot cannot hold null, so a 0/1 flag goes first. Only when the flag is 1
        // does the value follow.
        if (score == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(score)
        }
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
        // writeString can write null directly, so the strings need no flag.
        out.writeString(persianName)
        out.writeString(englishName)
        out.writeString(mainPhoto)
    }


}
