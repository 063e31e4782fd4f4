/*
 * Checks that a Cafebazaar buy intent from the app's billing service opens
 * CafebazaarPaymentActivity, and how that screen ends. With the store's billing service installed,
 * the screen creates an order, starts the store's purchase screen, and on an unpaid result cancels
 * with a RESPONSE_CODE; without the store it finishes at once; with no login it shows the login
 * message and starts nothing. ServerTest supplies the stub server and the bound billing binder.
 */
package ir.zenvadex.cafebazaar

import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import com.farsitel.bazaar.BillingService
import com.green.planto.R
import ir.zenvadex.cafebazaar.module.billing.CafebazaarPaymentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboIntentSender
import testing.await
import testing.ServerTest
import testing.callRemote
import testing.installStoreService
import testing.login
import testing.waitFor

/** A buy intent that asks for Cafebazaar: CafebazaarPaymentActivity with and without the store app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CafebazaarPaymentTest : ServerTest() {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** The service's buy intent for the premium SKU through Cafebazaar, asked as a client in another process asks. */
    private fun buyIntent(): Intent {
        val buy = callRemote(binder) { it.getBuyIntent(3, app.packageName, "feature_premium", "inapp", "payload", false, true) }!!
        // The PendingIntent under "BUY_INTENT" is unwrapped through its shadow to the Intent it
        // would start, so the test can launch that activity itself.
        return shadowOf(buy.getParcelable<PendingIntent>("BUY_INTENT")).savedIntent
    }

    /** The store app is installed: its billing service answers the bind. */
    private fun installStore() = installStoreService(ComponentName("com.farsitel.bazaar", BillingService::class.java.name),
        BillingService.BIND_ACTION, BillingService::class.java)

    @Test
    fun theStoresPurchaseFlowEndsUnpaidAndTheOrderIsCancelled() {
        login(server)
        installStore()

        val intent = buyIntent()
        assertEquals(CafebazaarPaymentActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(CafebazaarPaymentActivity::class.java, intent).setup().get()
        // order created, the store's purchase screen started for the store's SKU
        val request = await { shadowOf(screen).lastIntentSenderRequest }
        // The purchase screen is started for result with request code 3001, the same code fed back
        // to onActivityResult below.
        assertEquals(3001, request.requestCode)
        val pay = shadowOf((request.intentSender as RoboIntentSender).pendingIntent).savedIntent
        // The store is asked for "premium_bazaar", not the app's "feature_premium", so the screen
        // maps the SKU before starting the purchase.
        assertEquals("premium_bazaar", pay.getStringExtra("sku"))
        val storeScreen = Robolectric.buildActivity(BillingService.PurchaseActivity::class.java, pay).setup().get()
        // The store screen's own result code and intent are handed back as the system would
        // deliver them.
        screen.onActivityResult(3001, shadowOf(storeScreen).resultCode, shadowOf(storeScreen).resultIntent)

        waitFor { screen.loadingErrorText.text.toString() == screen.getString(R.string.ipg_canceled_payment) }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        // getIntExtra defaults to 0, so a missing RESPONSE_CODE fails as well as a wrong one.
        assertEquals(-1005, shadowOf(screen).resultIntent.getIntExtra("RESPONSE_CODE", 0))
    }

    @Test
    fun withoutTheStoreTheScreenAnswersBillingUnavailable() {
        login(server)
        val screen = Robolectric.buildActivity(CafebazaarPaymentActivity::class.java, buyIntent()).setup().get()
        waitFor { screen.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        assertEquals(-1011, shadowOf(screen).resultIntent.getIntExtra("RESPONSE_CODE", 0))
    }

    @Test
    fun aLoggedOutUserIsToldToLogInAndNoOrderIsMade() {
        installStore()
        // The intent is built by hand with the SKU and SKUType extras, not taken from the
        // service's buy intent.
        val intent = Intent(app, CafebazaarPaymentActivity::class.java).putExtra("SKU", "feature_premium").putExtra("SKUType", "inapp")
        val screen = Robolectric.buildActivity(CafebazaarPaymentActivity::class.java, intent).setup().get()
        waitFor { screen.loadingErrorText.text.toString() == screen.getString(R.string.you_should_to_login) }
        // No intent sender request means the store's purchase screen was never started.
        assertEquals(null, shadowOf(screen).lastIntentSenderRequest)
    }
}
