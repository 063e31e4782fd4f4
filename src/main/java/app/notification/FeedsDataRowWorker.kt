/*
 * For each stored feed row, applies day intervals, then sets up and schedules a watering alarm and
 * a spray alarm for the switches that are on. Each row runs inside its own try, so one bad row is
 * logged and skipped while the rest continue. Scheduling reads the day values held on autoStartup,
 * not on the row, after applyDayIntervals has run for that row.
 */
package app.notification

import android.content.Context
import android.util.Log
import com.green.planto.models.FeedsDataRow
import com.green.planto.notification.AutoStartup

class FeedsDataRowWorker(private val autoStartup: AutoStartup, private val context: Context) {
    /**
     * As an operator, the worker is started by calling the instance like a function.
     */
    suspend operator fun invoke() {
        autoStartup.injectedDependency.getAllFeeds().forEach { row ->
            try {
                // A null row throws here and is caught, so that row is skipped.
                autoStartup.applyDayIntervals(row!!)

                // A null switch throws before the spray step, so a row with unknown watering also
                // gets no spray alarm.
                if (row.isWateringOn!!) {
                    Log.d("FeedsDataRowWorker", "Watering is on")
                    autoStartup.setupWateringAlarm(
                        context,
                        row.name!!,
                        "آبیاری گیاه",
                        row
                    )
                    // The stored hour position is passed plus one: position 0 is sent as 1.
                    autoStartup.scheduleWateringAlarm(autoStartup.wateringDays, row.positionHoursWatering!! + 1)
                }


                if (row.isSprayingOn!!) {
                    Log.d("FeedsDataRowWorker", "Spray is on")
                    autoStartup.setupSprayAlarm(
                        context,
                        row.name!!,
                        "غبارپاشی گیاه",
                        row
                    )
                    // Same plus-one step for spraying: position 5 is sent as 6.
                    autoStartup.scheduleSprayAlarm(autoStartup.sprayDays, row.positionHoursSpray!! + 1)
                }
            } catch (e: Exception) {
                // Only printed; the loop goes on to the next row.
                e.printStackTrace()
            }
        }
    }
}
