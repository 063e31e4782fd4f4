/*
 * Drives CardToCardInitiator's dialog against a stub server that each test starts fresh. bankToken
 * posts an order to the SDK server as the logged-in user and takes the bank's session token from
 * the reply. The initiator is built with that token, and the test waits for its CardToCardDialog
 * and that dialog's fields before typing. Inquiry comes first, checking the amount and cards and
 * then showing the holder's name and bank. After that comes the ViewPager's pay page with the
 * keypad, and last the result. A card kept by the bank in one dialog is offered again in the next
 * dialog of the same user.
 */
package ir.normebex.mpl.pecpayment.view

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonParser
import com.green.planto.R
import ir.zenvadex.helper.BuildConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.CardApi
import server.StubServer
import testing.await
import testing.freshSdk
import testing.login
import testing.startServer
import testing.waitFor
import java.net.HttpURLConnection
import java.net.URL

/** CardToCardInitiator's dialog against the bank stand-in: inquiry, keyboard, a declined transfer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardToCardTest {

    /**
     * setUp starts a new server for each test, and tearDown stops it and clears the planto.server
     * system property, so no test inherits another test's setup.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = startServer()
        freshSdk()
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true) // the user taps the screen
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("planto.server")
    }

    /** A card order of the logged-in user, made on the SDK server as the app makes it; returns the bank's session token. */
    private fun bankToken(userToken: String): String {
        val url = URL(server.url() + BuildConfig.BASE_URL.removePrefix("https://") + "hermes/v1/applications/com.green.planto/orders")
        val connection = url.openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("X-Zenvadex-User-Token", userToken)
        connection.outputStream.use { it.write("""{"sku":"feature_premium","metadata":{"payment_gateway":4}}""".toByteArray()) }
        // The token is read from metadata.token in the reply; if either key is missing, this
        // throws and the test fails before any screen opens.
        return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject["metadata"].asJsonObject["token"].asString
    }

    @Test
    fun inquiryShowsTheHolderAndADeclinedTransferItsError() {
        val token = bankToken(login(server))
        val initiator = Robolectric.buildActivity(CardToCardInitiator::class.java, Intent().putExtra("Token", token)).setup()
        val dialog = await { ShadowDialog.getLatestDialog() as? CardToCardDialog }
        // The dialog appears before its views are in place, so the test first waits for the dialog
        // and then for its source field.
        waitFor { dialog.findViewById<View>(R.id.c1_pan) != null }
        val source = dialog.findViewById<AutoCompleteTextView>(R.id.c1_pan)
        val destination = dialog.findViewById<AutoCompleteTextView>(R.id.c2_pan)
        val amount = dialog.findViewById<EditText>(R.id.amount_ctc)
        "6037991234567890".forEach { source.append(it.toString()) }
        "6104337654321098".forEach { destination.append(it.toString()) }

        dialog.findViewById<View>(R.id.InquiryBtn).performClick()
        // The first inquiry, with the amount still empty, is refused with this toast.
        assertEquals("لطفا اطلاعات را کامل وارد کنید", ShadowToast.getTextOfLatestToast())

        amount.setText("50000")
        // The field groups thousands with commas as soon as the text is set, so 50000 reads
        // "50,000".
        assertEquals("50,000", amount.text.toString())
        dialog.findViewById<View>(R.id.InquiryBtn).performClick()
        waitFor { dialog.findViewById<TextView>(R.id.destNameCTC).text.toString() == "Reza Karimi" }
        assertEquals("Mellat", dialog.findViewById<TextView>(R.id.destBankCTC).text.toString())
        assertEquals("50,000", dialog.findViewById<TextView>(R.id.amountCTC).text.toString())

        dialog.findViewById<View>(R.id.CTCPayBtn).performClick()
        // Pay moves the ViewPager to page 2, the page holding the same keypad fields as the card
        // screen.
        waitFor { dialog.findViewById<ViewPager>(R.id.view_pager).currentItem == 2 }
        for ((field, digits) in listOf(R.id.password_field to "5678", R.id.cvv2_field to "123", R.id.month_field to "09", R.id.year_field to "05")) {
            dialog.findViewById<EditText>(field).performClick()
            digits.forEach { dialog.findViewById<View>(CardPaymentTest.KEYS[it - '0']).performClick() }
        }
        dialog.findViewById<View>(R.id.Paybutton).performClick()
        waitFor { dialog.findViewById<TextView>(R.id.resultMessage).text.toString() == "تراکنش ناموفق" }
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.errormarks).visibility)

        // Closing the result page finishes the initiator with result code 1 and the bank's
        // DECLINED status in the extra.
        dialog.findViewById<View>(R.id.extbtt).performClick()
        assertEquals(1, shadowOf(initiator.get()).resultCode)
        assertEquals(CardApi.DECLINED, shadowOf(initiator.get()).resultIntent.getIntExtra("status", -1))
    }

    @Test
    fun amountsOutOfTheCardsLimitsAnUnsupportedBankAndAnUnknownHolderAreRefused() {
        val initiator = Robolectric.buildActivity(CardToCardInitiator::class.java, Intent().putExtra("Token", bankToken(login(server)))).setup()
        val dialog = await { ShadowDialog.getLatestDialog() as? CardToCardDialog }
        waitFor { dialog.findViewById<View>(R.id.c1_pan) != null }
        val source = dialog.findViewById<AutoCompleteTextView>(R.id.c1_pan)
        val destination = dialog.findViewById<AutoCompleteTextView>(R.id.c2_pan)
        val amount = dialog.findViewById<EditText>(R.id.amount_ctc)
        val inquiry = dialog.findViewById<View>(R.id.InquiryBtn)

        "639346".forEach { source.append(it.toString()) } // a bank the service does not take
        // Six digits are enough to raise the warning, so the bank check works on the prefix alone.
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.bad_bank_warning).visibility)
        source.setText("")
        "6037991234567890".forEach { source.append(it.toString()) }
        // Clearing the field and typing a full card of an accepted bank hides the warning again.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.bad_bank_warning).visibility)
        "6221069999888877".forEach { destination.append(it.toString()) } // nobody holds it

        amount.setText("5000")
        inquiry.performClick()
        // The amount limits are checked on the device before any request: 5000 gets the too-low
        // toast here, and 40000000 gets the too-high one next.
        assertEquals("مبلغ وارد شده کمتر از حد مجاز است", ShadowToast.getTextOfLatestToast())
        amount.setText("40000000")
        inquiry.performClick()
        assertEquals("مبلغ وارد شده بیش از حد مجاز است", ShadowToast.getTextOfLatestToast())
        amount.setText("50000")
        inquiry.performClick()
        // Only the in-range amount 50000 reaches the bank, and its refusal of the destination
        // arrives later, so the test waits for the toast.
        waitFor { ShadowToast.getTextOfLatestToast() == "کارت مقصد معتبر نیست" }
        // After a refused inquiry the dialog stays on its first page and the initiator keeps
        // running.
        assertEquals(0, dialog.findViewById<ViewPager>(R.id.view_pager).currentItem)
        assertEquals(false, initiator.get().isFinishing)
    }

    @Test
    fun aSavedCardOfABankWithoutLimitsIsPickedWithTheDefaultLimits() {
        val user = login(server)
        Robolectric.buildActivity(CardToCardInitiator::class.java, Intent().putExtra("Token", bankToken(user))).setup()
        val first = await { ShadowDialog.getLatestDialog() as? CardToCardDialog }
        waitFor { first.findViewById<View>(R.id.c1_pan) != null }
        "4111111111111111".forEach { first.findViewById<AutoCompleteTextView>(R.id.c1_pan).append(it.toString()) } // the bank keeps it
        "6104337654321098".forEach { first.findViewById<AutoCompleteTextView>(R.id.c2_pan).append(it.toString()) }
        first.findViewById<EditText>(R.id.amount_ctc).setText("50000")
        first.findViewById<View>(R.id.InquiryBtn).performClick()
        // Waiting for the holder's name makes sure the first inquiry has finished, and with it the
        // bank's keeping of the card, before a second order is placed.
        waitFor { first.findViewById<TextView>(R.id.destNameCTC).text.toString() == "Reza Karimi" }

        Robolectric.buildActivity(CardToCardInitiator::class.java, Intent().putExtra("Token", bankToken(user))).setup()
        // The latest dialog may still be the first one, so the wait accepts only a different
        // instance.
        val dialog = await { (ShadowDialog.getLatestDialog() as? CardToCardDialog)?.takeIf { it !== first } }
        waitFor { dialog.findViewById<View>(R.id.c1_pan) != null }
        val source = dialog.findViewById<AutoCompleteTextView>(R.id.c1_pan)
        // Row 0 is the card kept above, and picking it fills the field in masked form.
        source.onItemClickListener.onItemClick(null, source.adapter.getView(0, null, null), 0, 0) // the row tapped in the drop-down
        assertEquals("4111-11**-****-1111", source.text.toString())
        "6104337654321098".forEach { dialog.findViewById<AutoCompleteTextView>(R.id.c2_pan).append(it.toString()) }
        dialog.findViewById<EditText>(R.id.amount_ctc).setText("5000")
        dialog.findViewById<View>(R.id.InquiryBtn).performClick()
        // The saved card's bank has no limits of its own, yet 5000 still gets the too-low toast,
        // so default limits apply to it.
        assertEquals("مبلغ وارد شده کمتر از حد مجاز است", ShadowToast.getTextOfLatestToast())
    }
}
