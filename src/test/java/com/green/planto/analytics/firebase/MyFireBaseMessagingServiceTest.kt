package com.green.planto.analytics.firebase

import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.jobs.MyJobService
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.green.planto.R
import com.green.planto.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import testing.await
import testing.waitFor

/**
 * Google Play services delivers each FCM message as the c2dm broadcast, its data entries as extras: the
 * SDK's receiver in the manifest takes it and hands it to the messaging service, which it binds.
 */
@RunWith(RobolectricTestRunner::class)
class MyFireBaseMessagingServiceTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val notificationManager get() = app.getSystemService(NotificationManager::class.java)
    private val jobs get() = app.getSystemService(JobScheduler::class.java).allPendingJobs

    /** The system would bind the manifest's messaging service: hands Robolectric what its onBind returns. */
    @Before
    fun bindMessagingService() {
        val binder = Robolectric.buildService(MyFireBaseMessagingService::class.java).create().get()
            .onBind(Intent("com.google.firebase.MESSAGING_EVENT"))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MyFireBaseMessagingService::class.java), binder)
    }

    @After
    fun unbind() = FcmBroadcastProcessor.reset()

    /** Sends the broadcast and waits until the receiver has handed it on and the service is done with it. */
    private fun receive(vararg data: Pair<String, String>) {
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName).putExtra("from", "1234567890")
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        var handled = false
        app.sendOrderedBroadcast(intent, null, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { handled = true }
        }, null, 0, null, null)
        waitFor { handled }
    }

    private fun shown(): List<Notification> = shadowOf(notificationManager).allNotifications

    private fun title(notification: Notification) = notification.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString()

    @Test
    fun aDataMessageSchedulesTheJobAndPostsItsNotification() {
        receive("data" to """{"name":"Time to water the fern"}""")

        val job = jobs.single()
        assertEquals(MyJobService::class.java.name, job.service.className)
        // the platform runs the job: it checks that only it may bind the service, creates it and starts the job
        assertEquals(JobService.PERMISSION_BIND, app.packageManager.getServiceInfo(job.service, 0).permission)
        val service = Robolectric.buildService(Class.forName(job.service.className).asSubclass(JobService::class.java)).create().get()
        ShadowLog.clear()
        assertFalse(service.onStartJob(JobParameters(null, null, job.id, job.extras, null, null, 0, false, false, false, null, null, null)))
        assertTrue(ShadowLog.getLogsForTag("MyJobService").any { it.msg == "Performing long running task in scheduled job" })

        val notification = shown().single()
        assertEquals("Time to water the fern", title(notification))
        assertEquals(app.getString(R.string.default_notification_channel_id), notification.channelId)
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component?.className)
    }

    @Test
    fun dataIsReadAsAnAlertOrAsJobDataAndUnreadableDataShowsAsTheCodeLetsIt() {
        receive("data" to """{"alert":"Spray the fig"}""")
        assertEquals("Spray the fig", title(shown().single()))

        // alert text that is no JSON object still shows, with no title
        notificationManager.cancelAll()
        receive("data" to "alert: spray")
        assertNull(title(shown().single()))

        // neither Gson nor a missing "data" entry gives a JobData: nothing shows, the job is scheduled all the same
        notificationManager.cancelAll()
        receive("data" to "spray")
        receive("note" to "no data entry")
        assertTrue(shown().isEmpty())
        assertEquals(1, jobs.size)
    }

    @Test
    fun aMessageWithoutDataSchedulesNothingAndANewTokenIsOnlyLogged() {
        receive()
        // the SDK hands a refreshed token to the service so
        val task = FcmBroadcastProcessor(app).process(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-1"))
        await { task.takeIf { it.isComplete } }
        assertTrue(jobs.isEmpty())
        assertTrue(shown().isEmpty())
        assertTrue(ShadowLog.getLogsForTag("MyFireBaseMsgService").any { it.msg == "Refreshed token received" })
    }
}
