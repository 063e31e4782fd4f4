/*
 * Re-creates plant reminder alarms after the device boots by handing this receiver to
 * FeedsDataRowWorker, and provides the per-row helpers that work needs. For a row,
 * applyDayIntervals turns list positions into day counts, a setup method builds the notification
 * and a broadcast PendingIntent aimed at MyNotificationPublisher, and the matching schedule method
 * arms a repeating RTC_WAKEUP alarm. Setup and schedule share state through the lateinit fields,
 * so each schedule call must follow its own setup call on the same instance.
 */
package com.green.planto.notification

import android.app.AlarmManager
import android.app.Notification
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.core.app.NotificationCompat

import app.data.annotate.FeedsLocalSource
import app.notification.FeedsDataRowWorker

import com.green.planto.R
import com.green.planto.models.FeedsDataRow
import com.green.planto.ui.splash.SplashActivity

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.KoinComponent
import org.koin.core.inject

class AutoStartup:BroadcastReceiver(), KoinComponent {
    private lateinit var alarmManager: AlarmManager
    private lateinit var notificationIntent: Intent
    private lateinit var pendingIntentWatering: PendingIntent
    private lateinit var pendingIntentSpray: PendingIntent
    /**
     * Set by applyDayIntervals; a position outside 0..11 leaves the previous value, which starts
     * at 0.
     */
    var sprayDays:Int = 0
    var wateringDays:Int = 0

    /**
     * Lazily resolved from Koin on first access.
     */
    val injectedDependency: FeedsLocalSource by inject()
    /**
     * Any other action, including a null intent, is ignored.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == Intent.ACTION_BOOT_COMPLETED) {
            Log.d("AutoStartup", "BOOT_COMPLETED")
            // The context is taken as non-null and is captured for use inside the coroutine.
            val appContext = context!!
            // Re-create the reminder alarms after a reboot
            val scope = CoroutineScope(Dispatchers.Main)
            scope.launch {
                // Each saved row's reminders that are on, at the row's hours (the re-arming that
                // FeedsDataRowWorker holds).
                FeedsDataRowWorker(this@AutoStartup, appContext)()
            }

        }
    }

    // Maps the selected list positions to intervals in days
    fun applyDayIntervals(row:FeedsDataRow) {
        // Positions 0..9 map to 1..10 days, while 10 and 11 jump to 14 and 30 days; for example,
        // position 10 sets wateringDays to 14.
        when (row.positionDaysWatering) {
            0 -> wateringDays = 1
            1 -> wateringDays = 2
            2 -> wateringDays = 3
            3 -> wateringDays = 4
            4 -> wateringDays = 5
            5 -> wateringDays = 6
            6 -> wateringDays = 7
            7 -> wateringDays = 8
            8 -> wateringDays = 9
            9 -> wateringDays = 10
            10 -> wateringDays = 14
            11 -> wateringDays = 30
        }

        when (row.positionDaysSpray) {
            0 -> sprayDays = 1
            1 -> sprayDays = 2
            2 -> sprayDays = 3
            3 -> sprayDays = 4
            4 -> sprayDays = 5
            5 -> sprayDays = 6
            6 -> sprayDays = 7
            7 -> sprayDays = 8
            8 -> sprayDays = 9
            9 -> sprayDays = 10
            10 -> sprayDays = 14
            11 -> sprayDays = 30
        }
    }

    /**
     * Must run before scheduleSprayAlarm, which reads the alarmManager and pendingIntentSpray set
     * here.
     */
    fun setupSprayAlarm(applicationContext: Context, actionName: String, plantName: String, row:FeedsDataRow) {
        alarmManager = applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        notificationIntent = Intent(applicationContext, MyNotificationPublisher::class.java)

        // Offsetting by 20000 keeps the spray notification id and request code apart from the
        // watering ones, which use the plain row id; for example, row 5 gives 20005 for spray and
        // 5 for watering.
        notificationIntent.putExtra(MyNotificationPublisher.NOTIFICATION_ID, row.id!!+20000)
        notificationIntent.putExtra(
            MyNotificationPublisher.NOTIFICATION,
            buildNotification(" $plantName $actionName یادت نره","غبار پاشی گیاه",applicationContext, row))
        // Because the request code differs from the watering one, this PendingIntent is a separate
        // alarm target and does not replace the watering alarm of the same row.
        pendingIntentSpray = PendingIntent.getBroadcast(
            applicationContext,
            row.id!!.toInt()+20000,
            notificationIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Must run before scheduleWateringAlarm, which reads the alarmManager and
     * pendingIntentWatering set here.
     */
    fun setupWateringAlarm(applicationContext: Context, actionName: String, plantName: String, row:FeedsDataRow) {
        alarmManager = applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        notificationIntent = Intent(applicationContext, MyNotificationPublisher::class.java)

        notificationIntent.putExtra(MyNotificationPublisher.NOTIFICATION_ID, row.id)
        notificationIntent.putExtra(
            MyNotificationPublisher.NOTIFICATION,
            buildNotification(" $plantName $actionName یادت نره","آبیاری گیاه",applicationContext, row))
        pendingIntentWatering = PendingIntent.getBroadcast(
            applicationContext,
            row.id!!.toInt(),
            notificationIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * The first firing is always interval days from today and never today. For example, interval 3
     * and time 9 gives 09:00:00.000 three days ahead, then repeats every 3 × 86,400,000 =
     * 259,200,000 ms.
     */
    fun scheduleSprayAlarm(interval: Int, time: Int) {
        val dueDate = Calendar.getInstance()
        dueDate.add(Calendar.DAY_OF_MONTH, interval)

        // Calendar is lenient by default, so an hour outside 0..23 rolls into a neighbouring day.
        dueDate.set(Calendar.HOUR_OF_DAY, time)
        dueDate.set(Calendar.MINUTE, 0)
        dueDate.set(Calendar.SECOND, 0)
        dueDate.set(Calendar.MILLISECOND, 0);

        val l = dueDate.timeInMillis
        Log.d("AutoStartup", l.toString())

        // Int times the Long INTERVAL_DAY yields a Long, so the period does not overflow for these
        // day counts.
        alarmManager.setRepeating(
            AlarmManager.RTC_WAKEUP, l,
            interval * AlarmManager.INTERVAL_DAY,
            pendingIntentSpray
        )
    }

    /**
     * Works the same as scheduleSprayAlarm, but uses the PendingIntent prepared by
     * setupWateringAlarm.
     */
    fun scheduleWateringAlarm(interval: Int, time: Int) {
        val dueDate = Calendar.getInstance()
        dueDate.add(Calendar.DAY_OF_MONTH, interval)

        dueDate.set(Calendar.HOUR_OF_DAY, time)
        dueDate.set(Calendar.MINUTE, 0)
        dueDate.set(Calendar.SECOND, 0)
        dueDate.set(Calendar.MILLISECOND, 0);

        val l = dueDate.timeInMillis
        Log.d("AutoStartup", l.toString())

        alarmManager.setRepeating(
            AlarmManager.RTC_WAKEUP, l,
            interval * AlarmManager.INTERVAL_DAY,
            pendingIntentWatering
        )
    }

    /**
     * Tapping the notification opens SplashActivity. CLEAR_TOP with SINGLE_TOP reuses an existing
     * instance on top instead of stacking a new one.
     */
    private fun buildNotification(mContentText: String, mContentTitle: String, context: Context, row: FeedsDataRow): Notification {
        val myIntent = Intent(context, SplashActivity::class.java)
        myIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // The request code is the row id, so the spray and watering notifications of one row share
        // this identical activity PendingIntent.
        val pendingIntent = PendingIntent.getActivity(
            context, row.id!!.toInt(), myIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, "default").apply {
            setContentTitle(mContentTitle)
            setContentText(mContentText)
            setSmallIcon(R.drawable.ic_plant)
            setColor(context.resources.getColor(R.color.white))
            setAutoCancel(true)
            setContentIntent(pendingIntent)

            // Overrides the "default" channel passed to the Builder, so the channel matches the
            // one MyNotificationPublisher creates.
            setChannelId(NOTIFICATION_CHANNEL_ID)
        }.build()
        return notification
    }

    companion object {
        const val NOTIFICATION_CHANNEL_ID = "10001"
    }
}
