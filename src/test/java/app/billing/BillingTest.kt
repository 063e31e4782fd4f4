/*
 * Drives the app's billing service through its bound binder and its client BillingManager against
 * a stub server that each test starts afresh. setUp starts the server, builds a fresh SDK
 * application, reads its package name and binds the billing service; tests log in themselves
 * through login(server). Service calls go through call, which runs them off the main thread while
 * the main looper keeps running, and waitFor and await run the looper until a condition holds.
 * Purchases are recorded or marked paid straight on the server through PaymentApi, and the tests
 * then compare what the service bundles and BillingManager report.
 */
package app.billing

import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Looper
import ir.zenvadex.IInAppBillingService
import ir.zenvadex.bankPayment.module.billing.IPGBillingActivity
import ir.zenvadex.payment.module.cancelsub.CancelSubActivity
import com.google.gson.JsonParser
import com.green.planto.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.PaymentApi
import server.StubServer
import testing.await
import testing.callRemote
import testing.bindBillingService
import testing.freshSdk
import testing.login
import testing.startServer
import testing.waitFor
import java.io.File
import java.net.URL
import java.time.Duration

/** The app's billing service and its client (IabHelper through BillingManager) against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingTest {

    /**
     * Replaced by a new server on the same port in the server-down test, so tearDown stops
     * whichever instance is current.
     */
    private lateinit var server: StubServer
    private lateinit var app: Application
    /**
     * Binder of the billing service; every call made through call goes through it.
     */
    private lateinit var binder: IBinder
    /**
     * The app's own package: the service answers this caller, while another package gets response
     * 3 or null.
     */
    private lateinit var pkg: String

    @Before
    fun setUp() {
        server = startServer()
        app = freshSdk()
        pkg = app.packageName
        binder = bindBillingService(app)
    }

    @After
    fun tearDown() {
        server.stop()
        // startServer is paired with clearing the planto.server property here, so the next test
        // does not keep the address of a stopped server.
        System.clearProperty("planto.server")
    }

    /**
     * A service call made off the main thread, as a client in another process would make it
     * (through the Proxy and the Stub's transactions), while the main looper runs.
     */
    private fun <T> call(f: (IInAppBillingService) -> T): T? = callRemote(binder, f)

    /** BillingManager.init as MainActivity calls it, once its success listener fired. */
    private fun initBilling(activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()): BillingManager {
        // The manager is created on the given activity, so a test that later reads intent sender
        // requests must pass that same activity in.
        val billing = BillingManager(activity, PhotoPreferences(activity))
        var done = false
        billing.init(object : BillingManager.SuccessListener {
            override fun onSuccess() { done = true }
        })
        // init reports success asynchronously; waiting for the listener means the SKU lists and
        // the inventory are loaded before the manager is returned.
        waitFor { done }
        return billing
    }

    @Test
    fun initBindsServiceLoadsSkuListsAndInventoryWithoutPremium() {
        login(server)
        val billing = initBilling()
        // inAppSkus is a companion list filled by init with both the one-time premium item and the
        // monthly subscription; sorting by SKU keeps the check independent of the server's order.
        assertEquals(listOf("feature_premium" to "inapp", "subscription_monthly" to "subs"),
            BillingManager.inAppSkus.map { it.sku to it.type }.sortedBy { it.first })
        assertEquals(listOf("feature_premium"), BillingManager.bazaarSkus.map { it.sku })
        // No purchase was recorded for this user, so init finds neither premium nor any purchase.
        assertFalse(billing.isPremium())
        assertFalse(billing.isPurchased())
    }

    @Test
    fun serviceAnswersItsOwnLoggedInUserAndRefusesOthers() {
        // Response 0 means supported for both item types; a foreign package gets 3 instead.
        assertEquals(0, call { it.isBillingSupported(3, pkg, "inapp") })
        assertEquals(0, call { it.isBillingSupported(3, pkg, "subs") })
        assertEquals(3, call { it.isBillingSupported(3, "com.other.app", "inapp") })
        // getSkuDetails needs no login: the catalogue comes back before the user signs in.
        val details = call { it.getSkuDetails(3, pkg, "inapp", Bundle()) }!!
        assertEquals(0, details.getInt("RESPONSE_CODE"))
        assertEquals(2, details.getStringArrayList("DETAILS_LIST")!!.size)
        val premium = details.getStringArrayList("DETAILS_LIST")!!.map { JsonParser.parseString(it).asJsonObject }
            .single { it["productId"].asString == "feature_premium" }
        // Prices come back in micros: 250000 × 1000000 = 250000000000.
        assertEquals(250000L * 1000000, premium["price_amount_micros"].asLong) // products.json: 250000 IRR

        // another package gets nothing; a logged-out user is refused
        assertNull(call { it.getPurchases(3, "com.other.app", "inapp", null) })
        assertNull(call { it.getBuyIntent(3, "com.other.app", "feature_premium", "inapp", "", true, false) })
        // Before login, each user-bound call reports -1007, inside the bundle or, for
        // consumePurchase, as the return value.
        assertEquals(-1007, call { it.getPurchases(3, pkg, "inapp", null) }!!.getInt("RESPONSE_CODE"))
        assertEquals(-1007, call { it.consumePurchase(3, pkg, "token", "feature_premium", false) })
        assertEquals(-1007, call { it.cancelSubscribe(3, pkg, "token", false) }!!.getInt("RESPONSE_CODE"))

        login(server)
        val owned = call { it.getPurchases(3, pkg, "inapp", null) }!!
        assertEquals(0, owned.getInt("RESPONSE_CODE"))
        // A freshly logged-in user owns nothing yet, yet the lists are present and empty.
        assertTrue(owned.getStringArrayList("INAPP_PURCHASE_ITEM_LIST")!!.isEmpty())
        val buy = call { it.getBuyIntent(3, pkg, "feature_premium", "inapp", "payload", true, false) }!!
        assertEquals(0, buy.getInt("RESPONSE_CODE"))
        // The buy intent is a PendingIntent; its saved intent names the payment activity and
        // carries the SKU as an extra.
        val buyIntent = shadowOf(buy.getParcelable<PendingIntent>("BUY_INTENT")).savedIntent
        assertEquals(IPGBillingActivity::class.java.name, buyIntent.component!!.className)
        assertEquals("feature_premium", buyIntent.getStringExtra("SKU"))
        // Only a nonzero result is required for an unknown token, not one particular code.
        assertNotEquals(0, call { it.consumePurchase(3, pkg, "no-such-token", "feature_premium", false) })
        val cancel = call { it.cancelSubscribe(3, pkg, "sub-token", false) }!!
        // cancelSubscribe answers 0 for this token and returns a PendingIntent for the cancel
        // screen that carries the token.
        assertEquals(0, cancel.getInt("RESPONSE_CODE"))
        val cancelIntent = shadowOf(cancel.getParcelable<PendingIntent>("CANCEL_SUBSCRIBE__INTENT")).savedIntent
        assertEquals(CancelSubActivity::class.java.name, cancelIntent.component!!.className)
        assertEquals("sub-token", cancelIntent.getStringExtra("INTENT_PURCHASE_TOKEN"))
    }

    @Test
    fun skuDetailsRefusedWhileTheServerIsDownComeOnceItIsBack() {
        // Keep the port so the restarted server comes back at the address the service already
        // uses.
        val port = URL(server.url()).port
        server.stop()
        // With the server down the service answers with a nonzero code instead of throwing.
        assertNotEquals(0, call { it.getSkuDetails(3, pkg, "inapp", Bundle()) }!!.getInt("RESPONSE_CODE"))
        // Restarting from the same data directory brings back the two catalogue items.
        server = StubServer.create(port, File("stubs/server/data")).start()
        val details = call { it.getSkuDetails(3, pkg, "inapp", Bundle()) }!!
        assertEquals(0, details.getInt("RESPONSE_CODE"))
        assertEquals(2, details.getStringArrayList("DETAILS_LIST")!!.size)
    }

    @Test
    fun recordedPurchaseShowsInPurchasesAndInventoryAndMakesPremium() {
        // recordPurchase writes the purchase straight on the server for the logged-in user and
        // returns its token, skipping the payment screens.
        val token = PaymentApi.of(server).recordPurchase(login(server), "feature_premium")
        val owned = call { it.getPurchases(3, pkg, "inapp", null) }!!
        assertEquals(listOf("feature_premium"), owned.getStringArrayList("INAPP_PURCHASE_ITEM_LIST"))
        // The purchase data JSON contains the token that consumePurchase needs later.
        assertTrue(owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST")!![0].contains(token))
        // initBilling runs after the purchase exists, so the inventory it loads makes the user
        // premium.
        assertTrue(initBilling().isPremium())

        assertEquals(0, call { it.consumePurchase(3, pkg, token, "feature_premium", false) })
        // After consuming, the item no longer appears among the user's purchases.
        assertTrue(call { it.getPurchases(3, pkg, "inapp", null) }!!.getStringArrayList("INAPP_PURCHASE_ITEM_LIST")!!.isEmpty())
    }

    @Test
    fun subscriptionThroughTheBankGatewayMakesPremiumOnlyOncePaid() {
        login(server)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The host activity is kept so its last intent sender request can be read after each
        // subscribe.
        val billing = initBilling(host)
        // The user leaves the bank unpaid, then pays on a second try (the bank tells the server).
        for (paid in listOf(false, true)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the service seeds each buy intent's code with the time
            // Null until the callback fires; await waits for a non-null value.
            var failed: Boolean? = null
            billing.subscribe("subscription_monthly", object : BillingManager.ResultCallback {
                override fun onResult(success: Boolean) { failed = success }
            })
            // subscribe launches an intent sender on the host; its request code is what
            // handleActivityResult must be given back.
            val request = shadowOf(host).lastIntentSenderRequest
            // what the system starts for that intent sender: the service's buy intent
            val buy = call { it.getBuyIntent(3, pkg, "subscription_monthly", "subs", "", true, false) }!!
            val ipg = Robolectric.buildActivity(IPGBillingActivity::class.java, shadowOf(buy.getParcelable<PendingIntent>("BUY_INTENT")).savedIntent).setup()
            // The payment screen opens the bank page as an ACTION_VIEW intent whose last path
            // segment is order-<id>; for order-12, markPaid gets 12.
            val bank = await { shadowOf(ipg.get()).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
            if (paid) PaymentApi.of(server).markPaid(bank.data!!.lastPathSegment!!.removePrefix("order-").toInt())
            // Pausing and resuming acts out the user returning from the bank page, when the screen
            // checks the order again.
            ipg.pause().resume()
            val text = ipg.get().getString(if (paid) R.string.zenvadex_success_ipg_payment_sub else R.string.ipg_canceled_payment)
            // The status text reaches the success message only for a paid order and the canceled
            // message otherwise; waiting on it ensures the screen has set its result.
            waitFor { ipg.get().loadingErrorText.text.toString() == text }
            val result = shadowOf(ipg.get())
            assertTrue(billing.handleActivityResult(request.requestCode, result.resultCode, result.resultIntent))
            assertEquals(!paid, await { failed })
            // Premium follows the payment: false after the unpaid round, true after the paid one.
            assertEquals(paid, billing.isPremium())
        }
        // lastCheckTime is compared in seconds, so the current time in milliseconds is divided by
        // 1000.
        assertTrue(billing.lastCheckTime > System.currentTimeMillis() / 1000)
    }

    @Test
    fun cancelSubscribeScreenStopsTheRenewal() {
        // A real subscription token is needed so the cancel screen can load the product it names.
        val token = PaymentApi.of(server).recordPurchase(login(server), "subscription_monthly")
        val cancel = call { it.cancelSubscribe(3, pkg, token, false) }!!
        val screen = Robolectric.buildActivity(CancelSubActivity::class.java, shadowOf(cancel.getParcelable<PendingIntent>("CANCEL_SUBSCRIBE__INTENT")).savedIntent).setup()
        // The product title arrives from the server asynchronously; the accept button is clicked
        // only after it shows.
        waitFor { screen.get().productText.text.toString() == "Monthly subscription" }
        screen.get().acceptButton.performClick()
        waitFor { screen.get().isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).resultCode)
        // The default -1 tells a missing RESPONSE_CODE extra apart from a success code of 0.
        assertEquals(0, shadowOf(screen.get()).resultIntent.getIntExtra("RESPONSE_CODE", -1))
        val owned = call { it.getPurchases(3, pkg, "subs", null) }!!.getStringArrayList("INAPP_PURCHASE_DATA_LIST")!!
        // The subscription stays owned, but its purchase data now says autoRenewing false.
        assertTrue(owned.single().contains("\"autoRenewing\":false"))
    }
}
