/*
 * Receives the alarm broadcasts armed by AutoStartup and posts the Notification carried in the
 * intent. Before posting, it creates the high-importance channel on Android O and later.
 */
package com.green.planto.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

class MyNotificationPublisher : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val notificationManager = context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A missing extra gives null.
        val notification : Notification? = intent?.getParcelableExtra(NOTIFICATION)
        val importance = NotificationManager.IMPORTANCE_HIGH
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(NOTIFICATION_CHANNEL_ID, "Water", importance)
            notificationManager.createNotificationChannel(notificationChannel)
        }

        // getIntExtra falls back to 0 when the key is absent, so id is null only when the intent
        // itself is null.
        val id = intent?.getIntExtra(NOTIFICATION_ID, 0)
        if (id != null) {
            try {
                notificationManager.notify(id, notification)
            }catch (e:Exception){
                Log.d("MyNotificationPublisher", e.toString())
            }
        }
    }

    /**
     * These extra keys and the channel id must match the values AutoStartup uses when it builds
     * the intent and the notification.
     */
    companion object {
        var NOTIFICATION_ID = "notification-id"
        var NOTIFICATION = "notification"
        const val NOTIFICATION_CHANNEL_ID = "10001"
    }
}
