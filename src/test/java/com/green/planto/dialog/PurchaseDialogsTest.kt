package com.green.planto.dialog

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import app.billing.BillingManager
import com.green.planto.R
import com.green.planto.interfaces.IOnDialogFragmentDismiss
import com.green.planto.ui.MainActivity
import ir.zenvadex.bankPayment.module.billing.IPGBillingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboIntentSender
import testing.await
import testing.openSignedIn
import testing.ServerTest
import testing.login
import testing.waitFor
import java.time.Duration

/** The buy buttons of ShopDialog and UnpaidDialog on MainActivity, through BillingManager and the IPG screen. */
@RunWith(RobolectricTestRunner::class)
class PurchaseDialogsTest : ServerTest() {

    @Before
    fun setUp() {
        BillingManager.inAppSkus = ArrayList()
    }

    /** Shows the dialog as MainActivity shows UnpaidDialog; clicks its button for [label]; returns the buy intent started. */
    private fun buy(activity: MainActivity, dialog: DialogFragment, label: String): Intent {
        dialog.arguments = Bundle().apply {
            putSerializable("callback", object : IOnDialogFragmentDismiss { override fun onDismiss() {} })
        }
        dialog.show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        val buttons = dialog.requireView().findViewById<LinearLayout>(R.id.linear)
        val button = (0 until buttons.childCount).map { buttons.getChildAt(it) as Button }.single { it.text == label }
        val before = shadowOf(activity).lastIntentSenderRequest
        // BillingManager refuses while its inventory query still runs (init), as the app does
        val request = await(50) { button.performClick(); shadowOf(activity).lastIntentSenderRequest?.takeIf { it !== before } }
        assertEquals(1001, request.requestCode)
        return shadowOf((request.intentSender as RoboIntentSender).pendingIntent).savedIntent
    }

    @Test
    fun buttonsBuyTheirSkuAndAnUnpaidEndLeavesTheUserNonPremium() {
        val activity = openSignedIn(server, login(server))
        waitFor(50) { activity.purchaseManager.inAppSkus.size == 2 }

        val shop = ShopDialog()
        val monthly = buy(activity, shop, "Monthly - 90,000 IRR")
        assertEquals("subscription_monthly" to "subs", monthly.getStringExtra("SKU") to monthly.getStringExtra("SKUType"))
        // the bank's page opens; the user comes back without paying
        val ipg = Robolectric.buildActivity(IPGBillingActivity::class.java, monthly).setup()
        await { shadowOf(ipg.get()).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        ipg.pause().resume()
        waitFor { ipg.get().loadingErrorText.text.toString() == ipg.get().getString(R.string.ipg_canceled_payment) }
        val result = shadowOf(ipg.get())
        assertTrue(activity.purchaseManager.handleActivityResult(1001, result.resultCode, result.resultIntent))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.purchaseManager.isPremium())
        assertTrue(shop.isAdded) // only a paid end dismisses the sheet

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // each buy intent's code is seeded with the time
        val premium = buy(activity, UnpaidDialog(), "Premium - 250,000 IRR")
        assertEquals(IPGBillingActivity::class.java.name, premium.component!!.className)
        assertEquals("feature_premium" to "inapp", premium.getStringExtra("SKU") to premium.getStringExtra("SKUType"))
    }
}
