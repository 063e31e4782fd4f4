/*
 * Checks where a cold start leads and when MainActivity offers the purchase dialog. The stub
 * server is started once for the class through the lazy companion property. Each setUp points the
 * app at it, resets the SDK and pauses the Choreographer before any activity runs. nextActivity
 * waits for the intent splash started, and the tests build the next activity from it. Session
 * counts MainActivity starts: the offer appears on the start that finds it at 1, not on the one
 * that finds it at 0, and not for a user with isPremium set.
 */
package com.green.planto.ui.splash

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import app.billing.BillingManager
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import android.preference.PreferenceManager
import com.green.planto.dialog.UnpaidDialog
import com.green.planto.ui.MainActivity
import com.green.planto.R
import com.green.planto.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import server.StubServer
import testing.await
import testing.freshSdk
import testing.startServer

/** The app's start: App, SplashActivity's animation and billing init, then the next screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        // Set before freshSdk(). Reading server.url() here is also what first starts the shared
        // server.
        System.setProperty("planto.server", server.url())
        System.setProperty("robolectric.bindRealServices", "true")
        app = freshSdk()
        // frames follow the looper clock, so the splash animation takes its time as on a device
        ShadowChoreographer.setPaused(true)
        BillingManager.inAppSkus = ArrayList() // the SKU lists live for the process
    }

    /** Runs the main looper (and lets background work land) until an activity is started. */
    private fun nextActivity(): Intent = await(50) { shadowOf(app).nextStartedActivity }

    @Test
    fun freshInstallReachesLoginAtTheNumberStep() {
        // The package's launch intent, so SplashActivity starts the way a launcher starts it.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // With no saved preferences, splash goes to login.
        val next = nextActivity()
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        assert(splash.isFinishing)
        // LoginActivity is built from the very intent splash started, extras included.
        val login: Activity = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val title = login.findViewById<TextView>(R.id.textEnterNumber)
        assertNotNull(title)
        assertEquals(app.getString(R.string.enterNumber), title.text.toString())
        assertEquals(View.INVISIBLE, login.findViewById<View>(R.id.textChangeNumber).visibility)
    }

    @Test
    fun nonPremiumUserOnACountedSessionGetsTheOfferWithTheServerSkus() {
        // A completed profile with Session already at 1 makes this start a counted session for a
        // non-premium user.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean("IS_PROFILE_COMPLETED", true).putInt("Session", 1).apply()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        val next = nextActivity()
        assertEquals(MainActivity::class.java.name, next.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails the test if there is no dialog or more than one.
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<UnpaidDialog>().single()
        val buttons = dialog.requireView().findViewById<LinearLayout>(R.id.linear).children
            .filterIsInstance<Button>().map { it.text.toString() }.toList()
        // the server's products, labelled and ordered by their developer metadata
        val expected = server.readData("products.json").asJsonArray.map { it.asJsonObject }
            .map { com.google.gson.JsonParser.parseString(it["developer_metadata"].asString).asJsonObject }
            .sortedBy { it["order"].asInt }.map { it["button_dialog"].asString }
        assertEquals(expected, buttons)
        // This start raised Session from 1 to 2.
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(app).getInt("Session", 0))
    }

    @Test
    fun theOfferWaitsForALaterSessionAndSkipsAPremiumUser() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        prefs.edit().putBoolean("IS_PROFILE_COMPLETED", true).apply()
        // Builds MainActivity directly, without splash, as one new session, and reports whether
        // the offer dialog was added.
        fun offered(): Boolean {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            return main.supportFragmentManager.fragments.any { it is UnpaidDialog }
        }
        assertFalse(offered()) // the first session
        assertEquals(1, prefs.getInt("Session", 0))
        // Session is now 1, the value that brought the offer in the previous test. Only isPremium
        // differs.
        prefs.edit().putBoolean("isPremium", true).apply()
        assertFalse(offered()) // a later session of a premium user
        assertEquals(2, prefs.getInt("Session", 0))
    }

    companion object {
        /**
         * Started on first access and shared by every test in the class. Nothing here stops it.
         */
        val server: StubServer by lazy { startServer() }
    }
}
