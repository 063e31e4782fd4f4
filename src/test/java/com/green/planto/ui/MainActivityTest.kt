/*
 * Opens MainActivity as a returning user, logged in against the stub server with the token and the
 * profile flag stored in default preferences, and checks the home feed, search, a failed load, the
 * content margin, the drawer actions and the camera button. names reads the feed through the
 * FeedsAdapter's paging snapshot and destination reads the nav controller's current destination,
 * so the checks work on data and navigation rather than on drawn pixels. Feed pages and billing
 * init finish asynchronously, so most checks wait with waitFor(50).
 */
package com.green.planto.ui

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.preference.PreferenceManager
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.feed.adapter.FeedsAdapter
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonParser
import com.green.planto.R
import com.green.planto.models.FeedsDataRow
import org.robolectric.RobolectricTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.installPlayStore
import testing.login
import testing.runReviewFlow
import testing.waitFor
import java.io.File
import testing.ServerTest

/** MainActivity with a completed profile and a stored login, against the in-process stub server. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest : ServerTest() {

    /** A stored login (the SDK's phone login, the app's token) and a completed profile, then MainActivity. */
    private fun open(): MainActivity {
        val token = login(server)
        // Written with commit before the activity is built, so the values are on disk when
        // MainActivity reads them at start.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putBoolean("IS_PROFILE_COMPLETED", true).putString("TOKEN", token).commit()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun names(activity: MainActivity): List<String?> =
        (activity.findViewById<RecyclerView>(R.id.recyclerPlants).adapter as FeedsAdapter).snapshot().items.map { it.name }

    private fun destination(activity: MainActivity) = activity.navController.currentDestination?.id

    @Test
    fun homeFeedPagesSearchesAndOpensAPlant() {
        val activity = open()
        // The expected names follow the order of plants.json.
        val served = JsonParser.parseString(File("stubs/server/data/plants.json").readText()).asJsonArray
            .map { it.asJsonObject["name"].asString }
        // The first page holds 30 items, so only those are compared before the next page loads.
        waitFor(50) { names(activity).size >= 30 }
        assertEquals(served.take(30), names(activity).take(30))
        // the next page follows from meta.last_page, and the feed ends there
        waitFor(50) { names(activity) == served }

        activity.findViewById<EditText>(R.id.editSearchPlants).setText("fig")
        // Search runs on the image button click, not on text change; the stub answers with the two
        // fig plants.
        activity.findViewById<android.view.View>(R.id.imgSearch).performClick()
        waitFor(50) { names(activity) == listOf("Fiddle-leaf fig", "Weeping fig") }

        val recycler = activity.findViewById<RecyclerView>(R.id.recyclerPlants)
        // Rows are bound only after layout, so the first holder is awaited before it is clicked.
        waitFor(50) { recycler.findViewHolderForAdapterPosition(0) != null }
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.plantInfoFragment, destination(activity))
        assertEquals("Fiddle-leaf fig", activity.findViewById<TextView>(R.id.textPlantName).text.toString())
        assertEquals("Ficus lyrata", activity.findViewById<TextView>(R.id.textPlantScientificName).text.toString())
    }

    @Test
    fun aFailedLoadIsShownAndEndsTheLoading() {
        val activity = open()
        waitFor(50) { names(activity).size >= 30 }
        // With the server stopped the search fails; the exception text shows in a toast.
        server.stop()
        activity.findViewById<EditText>(R.id.editSearchPlants).setText("fig")
        activity.findViewById<android.view.View>(R.id.imgSearch).performClick()
        waitFor(50) { org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.contains("Exception") == true }
        // The latest dialog is the one the search opened, and it must be dismissed once the load
        // has failed.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun bottomBarMarginIsTheDimensionInPixels() {
        // at xhdpi the content sits 56dp = 112 px above the window's bottom, not scaled twice
        val activity = open()
        val content = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.requireView()
        // getDimensionPixelSize already converts dp to px at the configured density, so the margin
        // must equal it as is.
        assertEquals(activity.resources.getDimensionPixelSize(R.dimen.marginBottom),
            (content.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin)
    }

    @Test
    fun drawerSharesOpensPrivacyAndNavigates() {
        val activity = open()
        val menu = activity.findViewById<NavigationView>(R.id.navigationView).menu
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)

        // Share opens a chooser that wraps an ACTION_SEND whose text contains the share subject
        // string.
        menu.performIdentifierAction(R.id.shareApp, 0)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(activity.getString(R.string.shareappSubject)))

        // Privacy opens the policy page as an ACTION_VIEW intent.
        menu.performIdentifierAction(R.id.privacy, 0)
        val privacy = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertEquals("https://privacy.example/policy", privacy.dataString)

        // Only the id and the two names are set, with every other field null and an empty image
        // list, which is enough to open plant info.
        val row = FeedsDataRow(null, 7, "Dragon tree", "Dracaena marginata", null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, arrayListOf(), null, null, null, null, null, null, null)
        // Moving to plant info first makes choosing home in the drawer a real navigation back.
        activity.navController.navigate(R.id.action_homeFragment_to_plantInfoFragment, Bundle().apply { putSerializable("feedsDataRow", row) })
        shadowOf(Looper.getMainLooper()).idle()
        // The drawer opens from the END side, where the menu choice must then close it.
        drawer.openDrawer(GravityCompat.END)
        shadowOf(Looper.getMainLooper()).idle()
        menu.performIdentifierAction(R.id.homeFragment, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.homeFragment, destination(activity))
        assertFalse(drawer.isDrawerOpen(GravityCompat.END))
    }

    @Test
    fun drawerRateRunsThePlayStoreReviewFlow() {
        // Installed before the activity is opened so the rate action finds the store.
        installPlayStore()
        val activity = open()
        activity.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.rateApp, 0)
        runReviewFlow(activity)
        shadowOf(Looper.getMainLooper()).idle()
        // The review flow ends without any toast.
        assertNull(org.robolectric.shadows.ShadowToast.getLatestToast())
    }

    @Test
    fun cameraFabWaitsForBillingInit() {
        val activity = open()
        val fab = activity.findViewById<android.view.View>(R.id.fab)
        // A click while billing init runs is ignored and leaves the app on home.
        fab.performClick()
        assertEquals(R.id.homeFragment, destination(activity))
        waitFor(50) {
            // Clicking again on each try lets init finish between attempts.
            fab.performClick()
            destination(activity) == R.id.cameraChooseFragment
        }
    }
}
