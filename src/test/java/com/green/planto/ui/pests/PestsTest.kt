/*
 * Signs in through the stub server, opens the pests list from the drawer and checks it against the
 * server's pests data. It then searches the list and opens one pest's info screen. names reads the
 * list's adapter, so each check waits until the loaded items match exactly, order included.
 */
package com.green.planto.ui.pests

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.pests.ui.PestsAdapter
import com.green.planto.R
import com.green.planto.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.login
import testing.waitFor
import testing.ServerTest
import testing.openSignedIn
import testing.openFromDrawer

/** The drawer's pests screens against the stub server's garden API (data/pests.json). */
@RunWith(RobolectricTestRunner::class)
class PestsTest : ServerTest() {

    /**
     * Names come from the adapter's current snapshot, so they reflect only what the list has
     * loaded so far.
     */
    private fun names(activity: MainActivity): List<String?> =
        (activity.findViewById<RecyclerView>(R.id.recyclerPests).adapter as PestsAdapter).snapshot().items.map { it.englishName }

    @Test
    fun pestsListSearchAndInfo() {
        val activity = openSignedIn(server, login(server))
        openFromDrawer(activity, R.id.pestsFragment)
        waitFor(50) { names(activity) == listOf("Aphid", "Spider mite", "Mealybug", "Whitefly", "Thrips") }

        activity.findViewById<EditText>(R.id.editSearchPest).setText("mite")
        // The query is submitted by clicking the search icon.
        activity.findViewById<View>(R.id.imgSearch).performClick()
        waitFor(50) { names(activity) == listOf("Spider mite") }

        val recycler = activity.findViewById<RecyclerView>(R.id.recyclerPests)
        // The row's view holder exists only after the RecyclerView lays out the filtered list,
        // hence the wait before clicking.
        waitFor(50) { recycler.findViewHolderForAdapterPosition(0) != null }
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.pestsInfoFragment, activity.navController.currentDestination?.id)
        // The scientific-name field shows the English name from the list. The other fields hold
        // the pest's local name, description and control advice.
        waitFor(50) { activity.findViewById<TextView>(R.id.textPestScientificName).text.toString() == "Spider mite" }
        assertEquals("کنه تارتن", activity.findViewById<TextView>(R.id.textPestName).text.toString())
        assertEquals("Tiny mites that spin fine webs and leave pale dots on the leaves.",
            activity.findViewById<TextView>(R.id.textDescription).text.toString())
        assertEquals("Raise the humidity and wipe the leaves; use a miticide if they stay.",
            activity.findViewById<TextView>(R.id.textPestControlDescription).text.toString())
        // PestsInfoFragment is read from the nav host's child fragments, where navigation placed
        // it.
        val info = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.first() as PestsInfoFragment
        // There must be exactly one subscription, and its imageUrl is the stub server's link for
        // pest-3.png.
        assertEquals(listOf(server.link("api.garden.example/storage/pests", "pest-3.png")), info.subscriptions.map { it.imageUrl })
    }
}
