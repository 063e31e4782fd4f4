/*
 * Describes one video entry parsed by Gson and sent between Android components as a Parcelable.
 * Only the id is an int; title, links, description and duration are kept as strings. The parcel
 * holds an id presence flag followed by five strings.
 */
package com.green.planto.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VideoDataRow(

    @SerializedName("id") val id: Int?,
    @SerializedName("title") val title: String?,
    @SerializedName("video") val video: String?,
    @SerializedName("thumbnail") val thumbnail: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("duration") val duration: String?


) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 flag marks whether the nullable id follows
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        // The five strings follow in declaration order, matching the readString calls in
        // createFromParcel.
        parcel.writeString(title)
        parcel.writeString(video)
        parcel.writeString(thumbnail)
        parcel.writeString(description)
        parcel.writeString(duration)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoDataRow> {
        override fun createFromParcel(parcel: Parcel): VideoDataRow {
            // The first readInt is the presence flag. Only when it is 1 is a second int read as
            // the id; otherwise id is null and the next value is title.
            return VideoDataRow(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VideoDataRow?> {
            return arrayOfNulls(size)
        }
    }
}
