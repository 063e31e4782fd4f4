/*
 * Drives MainActivity under Robolectric against the stub server that ServerTest provides, then
 * checks what reaches the app database and the shadow AlarmManager and NotificationManager. setUp
 * resets the database singleton and tearDown closes it, so rows saved in one test never reach the
 * next. The row helper gives every plant the same schedule positions, so the alarm times asserted
 * below follow from them. alarmsByCode keys scheduled alarms by PendingIntent request code, and
 * the assertions rely on two codes per plant: its id for watering and 20000 plus its id for
 * spraying (plant 3 uses 3 and 20003). Most steps tap a view, let the main looper run, then wait
 * for a view, row or alarm to appear.
 */
package com.green.planto.ui.yard

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.feed.adapter.FeedsAdapter
import com.denzcoskun.imageslider.ImageSlider
import com.green.planto.R
import com.green.planto.database.AppDatabase
import com.green.planto.dialog.PlantPhotoDetailDialog
import com.green.planto.dialog.YardPlantDialog
import com.green.planto.models.FeedsDataRow
import com.green.planto.notification.MyNotificationPublisher
import com.green.planto.ui.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowPopupMenu
import testing.await
import testing.openSignedIn
import testing.ServerTest
import testing.login
import testing.openFromDrawer
import testing.waitFor
import java.time.Duration
import java.util.Calendar

/** Plant info's actions, the yard, its plant dialog and the reminders, from a logged-in MainActivity. */
@RunWith(RobolectricTestRunner::class)
class YardTest : ServerTest() {

    /**
     * This is read on every access, so it always returns the Application of the test that is
     * running.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * The field is static, so set takes null as its receiver, and it must be cleared before
     * anything calls getInstance.
     */
    @Before
    fun setUp() {
        // AppDatabase keeps its instance for the process; each test's app gets its own database
        AppDatabase::class.java.getDeclaredField("emptyInstance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() {
        // db() goes through getInstance, so this closes the same instance the test and the app
        // used.
        db().close()
    }

    private fun db() = AppDatabase.getInstance(app)
    /**
     * runBlocking lets the test call the DAO synchronously from the test thread and read the rows
     * as they are right now.
     */
    private fun rows() = runBlocking { db().dao().getAllFeeds() }
    private fun save(vararg rows: FeedsDataRow) = runBlocking { rows.forEach { db().dao().saveFeed(it) } }

    /**
     * Every row shares one schedule: watering day position 2 and hour position 7, spraying day
     * position 1 and hour position 4. Only the id, name, notes and the two switches differ, which
     * is why the expected hours (08:00, 05:00) and intervals (3 and 2 days) repeat across tests.
     */
    private fun row(id: Int, name: String, notes: String? = null, watering: Boolean? = null, spraying: Boolean? = null) =
        FeedsDataRow(null, id, name, "$name sci", "about $name", null, null, null, 1, 2, 15, 25, 40, 60, 1, 1, 1, 3,
            "https://img.example/$id.png", arrayListOf("https://img.example/$id-a.png", "https://img.example/$id-b.png"),
            2, 7, 1, 4, notes, watering, spraying)

    /**
     * The session comes from login(server) against the same stub server the activity then talks
     * to.
     */
    private fun open(): MainActivity = openSignedIn(server, login(server))

    /**
     * idleFor also runs tasks posted with delays of up to 100 ms, not only those already due, so
     * short delayed UI work completes before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun yardRow(activity: MainActivity, position: Int): View {
        val recycler = activity.findViewById<RecyclerView>(R.id.recyclerPlants)
        // The holder is null until the RecyclerView has bound and laid out that position, so await
        // keeps retrying until the row exists.
        return await(50) { recycler.findViewHolderForAdapterPosition(position)?.itemView }
    }

    /**
     * Navigation places destinations, dialogs included, in the nav host's child fragment manager.
     * takeIf on the view waits until the view is created, so callers can use requireView without
     * it throwing.
     */
    private inline fun <reified T : Fragment> shown(activity: MainActivity): T = await(50) {
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.takeIf { it.view != null }
    }

    /**
     * The app's alarms and those set by the test go through the same AlarmManager, so they all
     * appear in this one shadow list.
     */
    private fun alarms(): ShadowAlarmManager = shadowOf(app.getSystemService(AlarmManager::class.java))

    /** Request code to the repeating alarm set with it. */
    private fun alarmsByCode() = alarms().scheduledAlarms.associateBy { shadowOf(it.operation).requestCode }

    /** Taps the first plant of the home feed, as served; returns its row. */
    private fun openFirstOfFeed(activity: MainActivity): FeedsDataRow {
        val feed = activity.findViewById<RecyclerView>(R.id.recyclerPlants)
        await(50) { feed.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        idle()
        // The tapped view holder is position 0, so the adapter's snapshot entry 0 is the plant
        // that plant info now shows; !! fails the test if that slot is still a placeholder.
        return (feed.adapter as FeedsAdapter).snapshot()[0]!!
    }

    /**
     * A single plant info screen is walked through: photo dialog, adding to the yard twice,
     * reopening, both store buttons, then the slider.
     */
    @Test
    fun plantInfoOpensAPhotoAddsToTheYardOnceAndOpensTheStores() {
        val activity = open()
        val plant = openFirstOfFeed(activity)

        (activity.findViewById<ImageSlider>(R.id.imageSlider).getChildAt(0)).performClick()
        idle()
        assertEquals(R.id.plantPhotoDetailDialog, activity.navController.currentDestination?.id)
        val dialog = shown<PlantPhotoDetailDialog>(activity)
        // The expected URL is the stub server's base URL followed by a relative path, so the app
        // joins the served picture path onto its server address.
        assertEquals(server.url() + "backend.example/storage/plants/plant-1.png", dialog.args.pic)
        // the picture is fetched from the stub server in place of the placeholder
        waitFor(50) { dialog.requireView().findViewById<ImageView>(R.id.imageDetail).drawable is BitmapDrawable }
        // Back on plant info, which the rest of the test needs for the add and store buttons.
        activity.navController.popBackStack()
        idle()

        val add = activity.findViewById<ImageView>(R.id.imageAddToYard)
        add.performClick()
        // Waiting for the first insert to land makes the second tap a real duplicate attempt, not
        // a race against the first write.
        waitFor(50) { rows().isNotEmpty() }
        add.performClick()
        idle()
        // Exactly one row must remain after two taps, and it must equal, field by field, the row
        // the feed served.
        assertEquals(listOf(plant), rows())

        // opened again, the screen knows the plant is in the yard
        activity.navController.popBackStack()
        idle()
        openFirstOfFeed(activity)
        // The add button only disappears after the screen has checked the database, so the test
        // waits for it instead of asserting at once.
        waitFor(50) { activity.findViewById<ImageView>(R.id.imageAddToYard).visibility == View.GONE }

        // Each buy button must open its own store destination; popping back returns to plant info
        // for the next pair.
        for ((button, store) in listOf(R.id.buttonBuyPlant to R.id.storeFragment, R.id.buttonBuyFertilizer to R.id.storeFragmentFertilizer)) {
            activity.findViewById<View>(button).performClick()
            idle()
            assertEquals(store, activity.navController.currentDestination?.id)
            activity.navController.popBackStack()
            idle()
        }
        // back from the stores the slider holds each picture once: past the last one it shows the first again
        val slide = activity.findViewById<ImageSlider>(R.id.imageSlider).getChildAt(0)
        // Each long click moves the slider forward one picture. With two pictures, two moves land
        // back on the first; if the slider had gained duplicate pictures while the stores were
        // open, the same number of moves would stop elsewhere.
        repeat(plant.pics!!.size) { slide.performLongClick() }
        slide.performClick()
        idle()
        assertEquals(plant.pics!![0], shown<PlantPhotoDetailDialog>(activity).args.pic)
    }

    /**
     * The yard is opened while empty, so rows saved later must reach the list from the database
     * without reopening the screen.
     */
    @Test
    fun yardListsNotesShowsEmptyStateSharesAndDeletesWithTheAlarms() {
        val activity = open()
        openFromDrawer(activity, R.id.yardFragment)
        waitFor(50) { activity.findViewById<View>(R.id.recyclerPlants).visibility == View.GONE }
        // With no rows the list is hidden and the add-plants hint takes its place.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.textViewAddPlants).visibility)

        save(row(1, "Fern", notes = "north window"), row(2, "Cactus"))
        // The intent targets the same receiver class the app uses, with request codes chosen by
        // the test. PendingIntents match on request code plus an equal intent, which is how the
        // app's cancel can reach alarms set here.
        val pending = { code: Int -> PendingIntent.getBroadcast(app, code, Intent(app, MyNotificationPublisher::class.java), PendingIntent.FLAG_IMMUTABLE) }
        // Codes 2 and 20002 are the Cactus alarms (watering and spraying); code 1 is the Fern
        // watering alarm, which must outlive the Cactus deletion.
        listOf(2, 20002, 1).forEach { app.getSystemService(AlarmManager::class.java).setRepeating(AlarmManager.RTC_WAKEUP, 1000L, AlarmManager.INTERVAL_DAY, pending(it)) }

        // The row view is kept so that both menu actions below run on the Cactus row.
        val second = yardRow(activity, 1)
        assertEquals("north window", yardRow(activity, 0).findViewById<TextView>(R.id.textNote).text.toString())
        assertEquals("Cactus", second.findViewById<TextView>(R.id.textPlantName).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.textViewAddPlants).visibility)

        second.findViewById<View>(R.id.yardMenu).performClick()
        var popup = ShadowPopupMenu.getLatestPopupMenu()
        // The item listener is called directly, the same as tapping Share in the popup.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.share))
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent in EXTRA_INTENT, and the shared text lives inside that
        // intent.
        @Suppress("DEPRECATION")
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The text is passed as the failure message, so a failing run prints what was actually
        // shared.
        assertTrue(text, text.contains("Cactus") && text.contains("https://play.google.com/store/apps/details?id=com.green.planto"))

        second.findViewById<View>(R.id.yardMenu).performClick()
        popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.delete))
        // The delete goes to the database asynchronously, so the test polls until only Fern is
        // left.
        waitFor(50) { rows().map { it.name } == listOf("Fern") }
        // Both Cactus alarms, 2 and 20002, are cancelled, and Fern's alarm 1 is untouched.
        assertEquals(setOf(1), alarmsByCode().keys)
        waitFor(50) { activity.findViewById<RecyclerView>(R.id.recyclerPlants).adapter?.itemCount == 1 }
        assertEquals("Fern", yardRow(activity, 0).findViewById<TextView>(R.id.textPlantName).text.toString())
    }

    /**
     * A plant saved before sign-in is opened from the bottom bar; its dialog saves positions,
     * switches and notes, and the alarms follow the switches.
     */
    @Test
    fun yardPlantDialogSavesSettingsSetsAndCancelsRemindersAndOpensPlantInfo() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // It is saved before the activity opens, so the yard lists it as soon as it appears.
        save(row(3, "Fern"))
        val activity = open()
        // the bottom bar's yard
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.yardFragment
        idle()
        yardRow(activity, 0).performClick()
        var dialog = shown<YardPlantDialog>(activity)
        val view = dialog.requireView()
        // the row's positions are on the spinners; one is changed here
        assertEquals(7, view.findViewById<Spinner>(R.id.spinnerWateringHours).selectedItemPosition)
        // Position 7 comes from the row's watering hour. Spray day position 1 becomes 10, and both
        // switches begin off because the row leaves them null.
        view.findViewById<Spinner>(R.id.spinnerSprayDay).setSelection(10)
        view.findViewById<CheckBox>(R.id.checkWatering).performClick()
        view.findViewById<CheckBox>(R.id.checkSpray).performClick()
        view.findViewById<EditText>(R.id.editText).setText("repot in spring")
        // Letting the looper run delivers the spinner's selection callback before Confirm reads
        // the form.
        idle()
        view.findViewById<View>(R.id.buttonConfirm).performClick()
        // The save is asynchronous, and notes are the last field the test changed, so their
        // arrival shows the save has happened.
        waitFor(50) { rows().single().notes == "repot in spring" }
        val saved = rows().single()
        // Only spray day changed (1 to 10); the other positions pass through as loaded, and both
        // switches now read true.
        assertEquals(listOf(2, 7, 10, 4, true, true), with(saved) {
            listOf(positionDaysWatering, positionHoursWatering, positionDaysSpray, positionHoursSpray, isWateringOn, isSprayingOn)
        })

        // watering: position 2 is every 3 days, hour position 7 is 08:00; spraying: position 10 is every 14 days at 05:00
        val set = alarmsByCode()
        // Both reminders of plant 3 are set once the dialog saves, one per switch that is on.
        assertEquals(setOf(3, 20003), set.keys)
        for ((code, days, hour) in listOf(Triple(3, 3, 8), Triple(20003, 14, 5))) {
            // Only day of year and hour are compared, so the minutes and seconds of the trigger
            // time are free.
            val due = Calendar.getInstance().apply { timeInMillis = set.getValue(code).triggerAtTime }
            val expected = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, days); set(Calendar.HOUR_OF_DAY, hour) }
            assertEquals(expected.get(Calendar.DAY_OF_YEAR) to hour, due.get(Calendar.DAY_OF_YEAR) to due.get(Calendar.HOUR_OF_DAY))
            // The repeat interval is the day count times AlarmManager.INTERVAL_DAY, for example 14
            // × 86,400,000 ms for spraying.
            assertEquals(days * AlarmManager.INTERVAL_DAY, set.getValue(code).interval)
        }

        // opened again, the switches are as saved; turning spraying off cancels its alarm only
        yardRow(activity, 0).performClick()
        // The dialog reopens from the same yard row, so it has to load the switches saved a moment
        // ago.
        dialog = shown<YardPlantDialog>(activity)
        val again = dialog.requireView()
        // The switches are filled after the dialog appears, so the test polls before reading them.
        waitFor(50) { again.findViewById<CheckBox>(R.id.checkWatering).isChecked }
        assertTrue(again.findViewById<CheckBox>(R.id.checkSpray).isChecked)
        again.findViewById<CheckBox>(R.id.checkSpray).performClick()
        again.findViewById<View>(R.id.buttonConfirm).performClick()
        waitFor(50) { rows().single().isSprayingOn == false }
        // Cancelling spraying drops only 20003; watering alarm 3 is left in place.
        assertEquals(setOf(3), alarmsByCode().keys)

        yardRow(activity, 0).performClick()
        // The info icon leaves the dialog and opens plant info for that same plant.
        shown<YardPlantDialog>(activity).requireView().findViewById<View>(R.id.imageInfo).performClick()
        idle()
        assertEquals(R.id.plantInfoFragment, activity.navController.currentDestination?.id)
        assertEquals("Fern", activity.findViewById<TextView>(R.id.textPlantName).text.toString())
    }

    /**
     * A plant with only watering on is saved, the boot broadcast sets its reminder, and firing
     * that alarm posts a notification.
     */
    @Test
    fun aFiredReminderPostsItsNotificationOnItsChannel() {
        save(row(4, "Ivy", watering = true, spraying = false))
        // The boot broadcast is the only trigger here, so any alarm found afterwards was set from
        // the saved row.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        val alarm = await(50) { alarmsByCode()[4] }
        // send delivers the alarm's broadcast as though it had gone off, and idle lets the
        // receiver run.
        alarm.operation!!.send()
        idle()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The notification id is the plant id, which is also the watering request code.
        val posted = notifications.getNotification(4)
        assertEquals("آبیاری گیاه", posted.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString())
        assertEquals(MyNotificationPublisher.NOTIFICATION_CHANNEL_ID, posted.channelId)
        // The channel must exist, with high importance, after a notification has been posted.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, app.getSystemService(NotificationManager::class.java).getNotificationChannel("10001").importance)
    }

    /**
     * Three plants cover every switch combination: both on, both off, and spraying only.
     */
    @Test
    fun afterABootOnlyTheRemindersThatAreOnAreSetAgain() {
        // Expected codes: 6 and 20006 for Fern, none for Cactus, and only 20008 for Ivy.
        save(row(6, "Fern", watering = true, spraying = true), row(7, "Cactus", watering = false, spraying = false),
            row(8, "Ivy", watering = false, spraying = true))
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        waitFor(50) { alarmsByCode().keys == setOf(6, 20006, 20008) }
        // the row's hour positions: watering 7 is 08:00, spraying 4 is 05:00
        val hour = { code: Int -> Calendar.getInstance().apply { timeInMillis = alarmsByCode().getValue(code).triggerAtTime }.get(Calendar.HOUR_OF_DAY) }
        assertEquals(listOf(8, 5), listOf(hour(6), hour(20006)))
        // day positions 2 and 1: every 3 and every 2 days
        assertEquals(listOf(3, 2).map { it * AlarmManager.INTERVAL_DAY }, listOf(6, 20006).map { alarmsByCode().getValue(it).interval })
        // Cactus has both switches off, so its watering code 7 gets no alarm.
        assertNull(alarmsByCode()[7])
    }
}
