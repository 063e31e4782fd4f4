package com.green.planto.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * One plant of the feed, also the row of the yard table. Columns and their order are the ones
 * app.feeds.FeedsDaoImpl binds and AppDatabase_Impl validates; the hours are stored in the
 * columns named positionMonths*.
 */
@Entity
data class FeedsDataRow(
    var probability: Double?,
    @PrimaryKey var id: Int?,
    var name: String?,
    var sciName: String?,
    var description: String?,
    var howToWater: String?,
    var howToSoil: String?,
    var howToLight: String?,
    var waterMin: Int?,
    var waterMax: Int?,
    var tempMin: Int?,
    var tempMax: Int?,
    var humidityMin: Int?,
    var humidityMax: Int?,
    var lightMin: Int?,
    var placement: Int?,
    var difficulty: Int?,
    var lightMax: Int?,
    var mainPic: String?,
    var pics: ArrayList<String>?,
    var positionDaysWatering: Int?,
    @ColumnInfo(name = "positionMonthsWatering") var positionHoursWatering: Int?,
    var positionDaysSpray: Int?,
    @ColumnInfo(name = "positionMonthsSpray") var positionHoursSpray: Int?,
    var notes: String?,
    var isWateringOn: Boolean?,
    var isSprayingOn: Boolean?
) : Serializable {

    var lastWateringTimestamp: Long? = null
    var lastSprayTimestamp: Long? = null

    val position: Int?
        get() = id
}
