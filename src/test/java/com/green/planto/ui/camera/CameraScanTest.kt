package com.green.planto.ui.camera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.green.planto.R
import com.green.planto.dialog.ShopDialog
import com.green.planto.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.PaymentApi
import server.StubServer
import testing.ShadowMediaImages
import testing.bindBillingService
import testing.freshSdk
import testing.login
import testing.startServer
import testing.waitFor
import java.io.File

/** The camera button's scan screens against the stub server, from MainActivity as a logged-in user reaches them. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMediaImages::class])
class CameraScanTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = startServer()
        val app = freshSdk()
        bindBillingService(app)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("planto.server")
    }

    /** MainActivity for a logged-in user (who bought premium when [paid]), on the camera chooser. */
    private fun chooser(paid: Boolean): MainActivity {
        val token = login(server)
        if (paid) PaymentApi.of(server).recordPurchase(token, "feature_premium")
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putBoolean("IS_PROFILE_COMPLETED", true).putString("TOKEN", token).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fab = activity.findViewById<View>(R.id.fab)
        waitFor(50) {
            fab.performClick()
            activity.navController.currentDestination?.id == R.id.cameraChooseFragment
        }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun current(activity: MainActivity): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments.first()

    private fun shop(activity: MainActivity) = activity.supportFragmentManager.fragments.filterIsInstance<ShopDialog>()

    @Test
    fun unpaidUserGetsTheShopAndABuyerReachesBothScans() {
        val unpaid = chooser(paid = false)
        unpaid.findViewById<View>(R.id.imgPlantScan).performClick()
        unpaid.findViewById<View>(R.id.imgPestScan).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, shop(unpaid).size)
        assertEquals(R.id.cameraChooseFragment, unpaid.navController.currentDestination?.id)

        val buyer = chooser(paid = true)
        buyer.findViewById<View>(R.id.imgPlantScan).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(current(buyer) is CameraPlantFragment)
        buyer.navController.navigateUp()
        shadowOf(Looper.getMainLooper()).idle()
        buyer.findViewById<View>(R.id.imgPestScan).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(current(buyer) is CameraPestFragment)
        assertTrue(shop(buyer).isEmpty())
    }
}
