package com.lansalia.forum

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.green.planto.App
import com.green.planto.R
import com.green.planto.ui.MainActivity
import com.lansalia.forum.model.CategoryModel
import com.lansalia.forum.model.QuestionModel
import com.lansalia.forum.ui.activity.ForumActivity
import com.parse.Parse
import com.parse.ParseObject
import com.parse.ParseUser
import io.github.yavski.fabspeeddial.FabSpeedDial
import kotlinx.android.synthetic.main.activity_main.img_forum
import org.junit.Assert.assertEquals
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import server.StubServer
import testing.await
import testing.login
import testing.waitFor
import testing.openSignedIn

/**
 * Parse keeps its setup (server URL, current user) for the process, while each test is a new app
 * with its own stub server: sets Parse up again as the app's start does, against this server.
 */
fun restartForumApp() {
    Parse::class.java.getDeclaredField("eventuallyQueue").apply { isAccessible = true }.set(null, null)
    Parse::class.java.getDeclaredMethod("destroy").apply { isAccessible = true }.invoke(null)
    stopKoin()
    (RuntimeEnvironment.getApplication() as App).onCreate()
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** MainActivity with a stored login and a completed profile. */
fun openMain(server: StubServer): MainActivity = openSignedIn(server, login(server))

/** Picks an item of a FabSpeedDial (its button opens the popup menu). */
fun chooseFromSpeedDial(dial: FabSpeedDial, itemId: Int) {
    (dial.getChildAt(0)).performClick()
    ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(itemId, 0)
    idle()
}

/** MainActivity's speed-dial "forum" item for a user who has a forum name: ForumActivity on the categories. */
fun openForum(server: StubServer, userName: String = "rose"): ForumActivity {
    val main = openMain(server)
    ParseUser.getCurrentUser().put("userName", userName)
    chooseFromSpeedDial(main.img_forum, R.id.action_forum)
    val intent = await(20) { shadowOf(main).nextStartedActivity }
    assertEquals(ForumActivity::class.java.name, intent.component?.className)
    return Robolectric.buildActivity(ForumActivity::class.java, intent).setup().get()
}

fun currentFragment(activity: ForumActivity): Fragment =
    (activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment)
        .childFragmentManager.fragments.first()

fun recycler(activity: ForumActivity): RecyclerView = currentFragment(activity).requireView().findViewById(R.id.recycleView)

/** The row at [position], laid out. */
fun row(activity: ForumActivity, position: Int): View {
    val list = recycler(activity)
    list.scrollToPosition(position)
    idle()
    return await(20) { list.findViewHolderForAdapterPosition(position) }.itemView
}

fun rowText(activity: ForumActivity, position: Int, id: Int): String =
    row(activity, position).findViewById<TextView>(id).text.toString()

/** Saves a question as the app does, through Parse, by the current user. */
fun saveQuestion(title: String, category: String): QuestionModel = QuestionModel().apply {
    put(titleKey, title)
    put(categoryKey, ParseObject.createWithoutData(CategoryModel::class.java, category))
    put(userKey, ParseUser.getCurrentUser())
    save()
    Thread.sleep(2)
}

/** A picture in the gallery: a PNG file that the gallery's content URI names by its DATA column. */
class GalleryProvider : android.content.ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: android.net.Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
        android.database.MatrixCursor(arrayOf(android.provider.MediaStore.Images.Media.DATA)).apply { addRow(arrayOf(picture.path)) }
    override fun getType(uri: android.net.Uri): String? = "image/png"
    override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri? = null
    override fun delete(uri: android.net.Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: android.net.Uri, values: android.content.ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        val picture: java.io.File by lazy {
            java.io.File.createTempFile("gallery", ".png").also {
                javax.imageio.ImageIO.write(java.awt.image.BufferedImage(400, 300, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", it)
            }
        }
        val uri: android.net.Uri = android.net.Uri.parse("content://forum.test.gallery/images/1")
    }
}
