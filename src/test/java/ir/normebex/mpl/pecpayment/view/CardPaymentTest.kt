/*
 * Runs a premium purchase from start to finish under Robolectric. A logged-in BillingManager
 * starts a buy intent, and the test builds the IPG activity from that intent. It catches the card
 * screen the IPG activity starts for a result, types card data on it and pays. It then gives the
 * card screen's result to the IPG screen by hand, and the IPG screen's result to BillingManager.
 * The helpers have to run in the order loggedInBilling, buy, pay, returnToIpg, because each one
 * reads the activity or result that the one before it left. Cards from an earlier payment in the
 * same test show up again on later card screens, and both tests depend on that.
 */
package ir.normebex.mpl.pecpayment.view

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import app.billing.BillingManager
import app.billing.PhotoPreferences
import androidx.test.platform.app.InstrumentationRegistry
import com.green.planto.R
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboIntentSender
import org.robolectric.shadows.ShadowDialog
import server.CardApi
import testing.await
import testing.ServerTest
import testing.login
import testing.waitFor
import java.time.Duration

/** The Parsian gateway: BillingManager, the IPG screen, PaymentInitiator's card screen and the bank stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardPaymentTest : ServerTest() {

    @Before
    fun setUp() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true) // the user taps the screen
    }

    /**
     * Bundles the two activity controllers with the Token extra that the IPG screen passed to the
     * card screen, so that CardApi.markPaid can name this order.
     */
    private class Purchase(val ipg: ActivityController<IPGBillingActivity>, val card: ActivityController<PaymentInitiator>, val token: String)

    /** BillingManager buys the premium SKU; the IPG screen opens the card screen. */
    private fun buy(host: Activity, billing: BillingManager): Purchase {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // each buy intent's code is seeded with the time
        billing.purchase("feature_premium", object : BillingManager.ResultCallback { override fun onResult(success: Boolean) {} })
        /**
         * Robolectric records the requested IntentSender as a RoboIntentSender, and the saved
         * intent of its PendingIntent is the buy intent that BillingManager packed.
         */
        val buy = shadowOf((shadowOf(host).lastIntentSenderRequest.intentSender as RoboIntentSender).pendingIntent).savedIntent
        val ipg = Robolectric.buildActivity(IPGBillingActivity::class.java, buy).setup()
        // (the started-activity queue is the app's: it also holds the IPG screen the buy intent started)
        val start = await { shadowOf(ipg.get()).nextStartedActivityForResult?.takeIf { it.intent.component!!.className == PaymentInitiator::class.java.name } }
        /**
         * Checking the request code and a positive OrderID makes a wrong or empty order fail here
         * rather than later, at payment.
         */
        assertEquals(2001, start.requestCode)
        assertTrue(start.intent.getIntExtra("OrderID", 0) > 0)
        val card = Robolectric.buildActivity(PaymentInitiator::class.java, start.intent).setup()
        /**
         * The PAN field gets its adapter only after the saved cards load, and the tests count
         * adapter rows, so this wait has to come first.
         */
        waitFor { card.get().findViewById<AutoCompleteTextView>(R.id.pan).adapter != null }
        return Purchase(ipg, card, start.intent.getStringExtra("Token")!!)
    }

    /** PIN2, CVV2 and expiry on the screen's keyboard, then pay; returns the status the screen ends with. */
    private fun pay(card: PaymentInitiator): Int {
        // Each field is focused by a click, and then its digits are tapped on the screen's keypad;
        // KEYS[it - '0'] turns a digit character into its key, so '7' gives index 7, t9_key_7.
        for ((field, digits) in listOf(R.id.password_field to "5678", R.id.cvv2_field to "123", R.id.month_field to "09", R.id.year_field to "05")) {
            card.findViewById<EditText>(field).performClick()
            digits.forEach { card.findViewById<android.view.View>(KEYS[it - '0']).performClick() }
        }
        card.findViewById<android.view.View>(R.id.Paybutton).performClick()
        waitFor { card.isFinishing }
        // The result code is 1 for both declined and paid outcomes, so the outcome comes from the
        // "status" extra, with -1 meaning the extra was missing.
        assertEquals(1, shadowOf(card).resultCode)
        return shadowOf(card).resultIntent.getIntExtra("status", -1)
    }

    private fun returnToIpg(purchase: Purchase, text: Int) {
        val card = shadowOf(purchase.card.get())
        // Activities built separately by Robolectric don't pass results to each other, so the card
        // screen's intent, code and data are delivered to the IPG screen by hand.
        shadowOf(purchase.ipg.get()).receiveResult(purchase.card.get().intent, card.resultCode, card.resultIntent)
        // The text argument chooses the outcome the call waits for: it returns only once the IPG
        // screen shows that string.
        waitFor { purchase.ipg.get().loadingErrorText.text.toString() == purchase.ipg.get().getString(text) }
    }

    private fun loggedInBilling(): Pair<Activity, BillingManager> {
        login(server)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val billing = BillingManager(host, PhotoPreferences(host))
        var ready = false
        // init reports readiness through the listener, and purchase can't be called before that.
        billing.init(object : BillingManager.SuccessListener { override fun onSuccess() { ready = true } })
        waitFor { ready }
        return host to billing
    }

    @Test
    fun aDeclinedCardCancelsTheOrderAndAPaidOneMakesTheUserPremium() {
        val (host, billing) = loggedInBilling()

        // a new card, typed on the card screen: the bank declines
        val first = buy(host, billing)
        val pan = first.card.get().findViewById<AutoCompleteTextView>(R.id.pan)
        // A newly logged-in user has no stored cards, so the drop-down starts empty.
        assertEquals(0, pan.adapter.count)
        "6037991234567890".forEach { pan.append(it.toString()) }
        // Typing the digits one at a time lets the field's formatter add a dash after every four
        // digits.
        assertEquals("6037-9912-3456-7890", pan.text.toString())
        assertEquals(CardApi.DECLINED, pay(first.card.get()))
        returnToIpg(first, R.string.ipg_canceled_payment)
        val unpaid = shadowOf(first.ipg.get())
        // handleActivityResult accepts the IPG result even though the payment failed, and premium
        // stays off.
        assertTrue(billing.handleActivityResult(1001, unpaid.resultCode, unpaid.resultIntent))
        assertFalse(billing.isPremium())

        // the bank kept the card; deleting it asks PaymentVerifier, whose hidden address is withheld, so the card stays
        val second = buy(host, billing)
        val cards = second.card.get().findViewById<AutoCompleteTextView>(R.id.pan)
        assertEquals(1, cards.adapter.count)
        cards.adapter.getView(0, null, null).findViewById<android.view.View>(R.id.delete_card_btn).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // After the negative button and a second of looper time, the list still holds its one
        // card.
        assertEquals(1, cards.adapter.count)

        // the saved card, chosen from the list, and paid (the test's own call)
        CardApi.of(server).markPaid(second.token)
        cards.onItemClickListener.onItemClick(null, cards.adapter.getView(0, null, null), 0, 0) // the row tapped in the drop-down
        // A chosen saved card shows masked, with digits seven to twelve starred.
        assertEquals("6037-99**-****-7890", cards.text.toString())
        // Status 0 is the paid outcome, in contrast to CardApi.DECLINED above.
        assertEquals(0, pay(second.card.get()))
        returnToIpg(second, R.string.zenvadex_success_ipg_payment)
        val paid = shadowOf(second.ipg.get())
        assertTrue(billing.handleActivityResult(1001, paid.resultCode, paid.resultIntent))
        // Premium is set some time after the result is handled, so the test waits for it instead
        // of asserting at once.
        waitFor { billing.isPremium() }
    }

    @Test
    fun deleteOnARecycledRowOfACardOfAnUnknownBankAsksForThatCard() {
        val (host, billing) = loggedInBilling()
        for (number in listOf("4111111111111111", "6037991234567890")) { // declined payments; the bank keeps both cards
            val purchase = buy(host, billing)
            number.forEach { purchase.card.get().findViewById<AutoCompleteTextView>(R.id.pan).append(it.toString()) }
            assertEquals(CardApi.DECLINED, pay(purchase.card.get()))
            returnToIpg(purchase, R.string.ipg_canceled_payment)
            billing.handleActivityResult(1001, shadowOf(purchase.ipg.get()).resultCode, shadowOf(purchase.ipg.get()).resultIntent)
        }

        val cards = buy(host, billing).card.get().findViewById<AutoCompleteTextView>(R.id.pan)
        // A row built for index 1 is then passed back as convertView for index 0; the dialog has
        // to name the card at index 0, so a row that keeps its index-1 card fails the assertion.
        val row = cards.adapter.getView(1, null, null) // the Melli card's row, then reused for the unknown bank's card
        cards.adapter.getView(0, row, null).findViewById<android.view.View>(R.id.delete_card_btn).performClick()
        val message = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message).text.toString()
        assertTrue(message, message.endsWith("4111-11**-****-1111"))
    }

    companion object {
        /**
         * Indexed by digit value from 0 to 9; CardToCardTest uses the same list for the same
         * keypad.
         */
        val KEYS = listOf(R.id.t9_key_0, R.id.t9_key_1, R.id.t9_key_2, R.id.t9_key_3, R.id.t9_key_4,
            R.id.t9_key_5, R.id.t9_key_6, R.id.t9_key_7, R.id.t9_key_8, R.id.t9_key_9)
    }
}
