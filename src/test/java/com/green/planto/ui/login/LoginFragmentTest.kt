/*
 * Drives the login screen under Robolectric against a stub server that records each SMS code it
 * sends. setUp starts the server, resets SDK state, builds LoginActivity through setup() and takes
 * its LoginFragment, and tearDown stops the server and Koin so the next test starts clean. The
 * helpers type into the one edit text and press the one confirm button, which serve both the
 * number step and the code step. toCodeStep reaches the code step, and tests then read the sent
 * code back through UserApi to enter it, or enter a code sure to differ from it.
 */
package com.green.planto.ui.login

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.core.user.data.repository.local.UserLocalDataSource
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.green.planto.R
import com.green.planto.ui.MainActivity
import ir.zenvadex.user.UserManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import server.StubServer
import server.UserApi
import testing.freshSdk
import testing.startServer
import testing.waitFor
import java.time.Duration

/** LoginActivity / LoginFragment as the app starts them, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest {

    /**
     * Every test logs in with this number. It also keys the server's sms map and lastCode lookups,
     * and must come back as the stored user's phone_number.
     */
    private val number = "09121234567"
    private lateinit var server: StubServer
    private lateinit var controller: ActivityController<LoginActivity>
    private lateinit var activity: LoginActivity
    private lateinit var fragment: LoginFragment

    @Before
    fun setUp() {
        server = startServer()
        freshSdk()
        controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        activity = controller.get()
        // The cast fails the test if the fragment under loginFragment is of another type.
        fragment = activity.supportFragmentManager.findFragmentById(R.id.loginFragment) as LoginFragment
    }

    @After
    fun tearDown() {
        server.stop()
        // Koin's context is global to the process, so stopping it lets the next test's app start
        // its own.
        stopKoin()
    }

    /**
     * Also used for the EditText, since an EditText is a TextView.
     */
    private fun text(id: Int) = fragment.requireView().findViewById<TextView>(id)

    private fun enter(text: String) {
        text(R.id.editText).text = text
        text(R.id.textConfirm).performClick()
    }

    private fun toCodeStep() {
        enter(number)
        // The step changes asynchronously, so the test polls instead of asserting at once.
        waitFor { fragment.currentStep == LoginFragment.Step.EnterOTP }
        assertEquals(activity.getString(R.string.enterCode), text(R.id.textEnterNumber).text)
    }

    @Test
    fun phoneLoginStoresTokensAndStartsMain() {
        toCodeStep()
        // lastCode returns the code the server last recorded for the number, so this is the valid
        // code.
        enter(UserApi.of(server).lastCode(number))
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // A login must both start MainActivity and finish the login screen.
        assertTrue(activity.isFinishing)
        assertTrue(UserManager.getInstance(activity).isLogin())
        assertTrue(UserLocalDataSource.instance.userToken.startsWith("Bearer "))
        assertEquals(number, UserLocalDataSource.instance.userInfo.phone_number)
        val prefs = fragment.service.preferences
        // The saved TOKEN must be one the server issued, that is, a key of its appTokens map.
        assertTrue(UserApi.of(server).appTokens.containsKey(prefs.getString("TOKEN", null)))
        assertTrue(prefs.getBoolean("IS_PROFILE_COMPLETED", false))
    }

    @Test
    fun malformedNumberAndWrongCodeShowTheirErrors() {
        enter("12345678901")
        // No waitFor here: the number is rejected without a request, as the empty sms map below
        // shows, so running the main looper once is enough.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.wrongNumber), text(R.id.textError).text)
        assertEquals(View.VISIBLE, text(R.id.textError).visibility)
        assertTrue(UserApi.of(server).sms.isEmpty())

        toCodeStep()
        val code = UserApi.of(server).lastCode(number)
        // Picks a code that cannot be the real one: if the server sent 0000 the test enters 1111,
        // otherwise it enters 0000.
        enter(if (code == "0000") "1111" else "0000")
        waitFor { text(R.id.textError).text.isNotEmpty() }
        assertEquals("کد وارد شده صحیح نیست.", text(R.id.textError).text)
        assertEquals(View.VISIBLE, text(R.id.textError).visibility)
        assertEquals(LoginFragment.Step.EnterOTP, fragment.currentStep)
    }

    @Test
    fun resendAfterTheCountdownAndChangeNumber() {
        toCodeStep()
        // After 30 s the countdown reads 01:30, so it started from 02:00 (120 s). Resend stays
        // hidden while it runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals("01:30", text(R.id.textResult).text)
        assertEquals(View.INVISIBLE, text(R.id.textResend).visibility)

        // 91 more seconds make 121 in all, past the 120 s countdown, so resend shows. Its click
        // must send a second SMS to the same number.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91))
        assertEquals(View.VISIBLE, text(R.id.textResend).visibility)
        text(R.id.textResend).performClick()
        waitFor { UserApi.of(server).sms[number]!!.size == 2 }

        // Change number returns to the number step with the number still in the field.
        text(R.id.textChangeNumber).performClick()
        assertEquals(LoginFragment.Step.EnterNumber, fragment.currentStep)
        assertEquals(activity.getString(R.string.enterNumber), text(R.id.textEnterNumber).text)
        assertEquals(number, text(R.id.editText).text.toString())
    }

    @Test
    fun aTimerTickAfterTheScreenIsDestroyedRunsNothing() {
        // the resend timer outlives the screen; its next tick must not reach requireActivity
        toCodeStep()
        controller.pause().stop().destroy()
        // No assertion: the test fails only if this tick throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun retrievedSmsFillsTheCode() {
        toCodeStep()
        val code = UserApi.of(server).lastCode(number)
        // The receiver takes the broadcast only from a sender that holds Play services' permission.
        shadowOf(activity.application).grantPermissions("com.google.android.gms.auth.api.phone.permission.SEND")
        // A successful retrieval broadcast whose message holds the code. The test passes once the
        // receiver has put that code in the field.
        activity.sendBroadcast(android.content.Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Planto code: $code\nFA+9qCX9VSu"))
        waitFor { text(R.id.editText).text.toString() == code }
    }
}
