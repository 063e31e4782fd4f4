/*
 * Holds one fertilizer record that Gson fills from JSON and that can be passed between components
 * as a Parcel. The nullable id goes behind a 0/1 presence flag. The eight strings go in
 * declaration order. createFromParcel must read them in exactly that order, or every later value
 * lands in the wrong field.
 */
package com.green.planto.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FertilizerDataRow(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("price")
    val price: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("use")
    val use: String?,
    @SerializedName("volume")
    val volume: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("analysis")
    val analysis: String?,
    @SerializedName("image")
    val main_image: String?
) : Parcelable {

    /**
     * Naming the companion CREATOR makes Kotlin emit a static CREATOR field on the class. Android
     * looks up that field when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<FertilizerDataRow> {
        override fun createFromParcel(parcel: Parcel): FertilizerDataRow {
            return FertilizerDataRow(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<FertilizerDataRow?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // For id 7, this writes int 1 and then int 7. For a null id, it writes only int 0.
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id)
            }
            // The strings go in the same order the constructor takes them, from name through
            // main_image.
            writeString(name)
            writeString(price)
            writeString(description)
            writeString(use)
            writeString(volume)
            writeString(type)
            writeString(analysis)
            writeString(main_image)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

}
