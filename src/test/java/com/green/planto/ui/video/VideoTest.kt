/*
 * Signs in, opens the video list from the drawer and compares it with videos.json read from
 * stubs/server/data: first the leading 30 titles, then the whole list as later pages load. Two
 * searches, one by the keyboard's search action and one by the icon, each narrow the list to four
 * parts. Tapping a result opens the video dialog, whose player must survive pause and resume. The
 * fullscreen button sets MainActivity.landscape and requests landscape, and a configuration change
 * must keep the same activity and player; tearDown resets landscape because it outlives the test.
 */
package com.green.planto.ui.video

import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import app.video.VideoAdapter
import com.google.gson.JsonParser
import com.green.planto.R
import com.green.planto.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.openFromDrawer
import testing.ServerTest
import testing.signedIn
import testing.waitFor
import java.io.File

/** The video list from the drawer: paging, search, the player, its fullscreen button and the rotation. */
@RunWith(RobolectricTestRunner::class)
class VideoTest : ServerTest() {

    @After
    fun tearDown() {
        MainActivity.landscape = false
    }

    private fun titles(activity: MainActivity): List<String?> =
        (activity.findViewById<RecyclerView>(R.id.recyclerVideo).adapter as VideoAdapter).snapshot().items.map { it.title }

    @Test
    fun videosPageSearchAndPlayFullscreen() {
        // signedIn hands back the controller, which the test needs later for pause, resume and the
        // configuration change.
        val controller = signedIn(server)
        val activity = controller.get()
        openFromDrawer(activity, R.id.videoFragment)
        val served = JsonParser.parseString(File("stubs/server/data/videos.json").readText()).asJsonArray
            .map { it.asJsonObject["title"].asString }
        // The first 30 titles must already match in order before the rest arrives.
        waitFor(50) { titles(activity).size >= 30 }
        assertEquals(served.take(30), titles(activity).take(30))
        waitFor(50) { titles(activity) == served }

        val search = activity.findViewById<EditText>(R.id.editSearchVideo)
        search.setText("mites")
        // The keyboard's search action submits the query, as the icon does below.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor(50) { titles(activity) == (1..4).map { "Fighting spider mites, part $it" } }
        search.setText("orchid")
        activity.findViewById<android.view.View>(R.id.imgSearch).performClick()
        val orchids = (1..4).map { "Caring for orchids, part $it" }
        waitFor(50) { titles(activity) == orchids }

        val recycler = activity.findViewById<RecyclerView>(R.id.recyclerVideo)
        waitFor(50) { recycler.findViewHolderForAdapterPosition(1) != null }
        // Position 1 is the second orchid result, "Caring for orchids, part 2".
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.videoViewDialog, activity.navController.currentDestination?.id)
        assertEquals("Light, water and feed for a moth orchid.", activity.findViewById<TextView>(R.id.textDescription).text.toString())
        val item = activity.findViewById<PlayerView>(R.id.playerView).player!!.currentMediaItem!!
        // The played URI lies under the stub server's base URL.
        assertEquals(server.url() + "api.example/storage/videos/clip.mp4", item.localConfiguration!!.uri.toString())
        // paused and resumed, the screen's player still plays
        controller.pause().resume()
        val resumed = activity.findViewById<PlayerView>(R.id.playerView).player!!
        // The player is not back in STATE_IDLE and is still set to play when ready.
        assertNotEquals(Player.STATE_IDLE, resumed.playbackState)
        assertTrue(resumed.playWhenReady)

        activity.findViewById<android.view.View>(R.id.buttonFullScreen).performClick()
        assertTrue(MainActivity.landscape)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        // the system turns the screen; the same activity and player go on, without the button, the bar and the speed dial
        val player = activity.findViewById<PlayerView>(R.id.playerView).player
        RuntimeEnvironment.setQualifiers("+land")
        // configurationChange() recreates the activity unless the activity handles the change
        // itself, so assertSame shows it was kept.
        controller.configurationChange()
        assertSame(activity, controller.get())
        assertSame(player, activity.findViewById<PlayerView>(R.id.playerView).player)
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), listOf(R.id.buttonFullScreen, R.id.bottomAppBar, R.id.img_forum).map { activity.findViewById<View>(it).visibility })
    }
}
