/*
 * Exercises the user SDK through UserManager, the UpdateUserInfo use case and the LoginService2
 * binder, against a fresh stub server in each test. Every callback appends to one results list,
 * and next() takes the oldest entry, waiting until one arrives, so each call is followed by
 * reading exactly what its listener reported. Phone login sends an OTP, reads the code the server
 * kept for that number and confirms it. The tests cover updating and logging out, bad numbers and
 * codes, the service's per-package checks, and Google sign-in.
 */
package ir.zenvadex.user

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Binder
import ir.zenvadex.ILoginService
import ir.zenvadex.base.UseCase
import ir.zenvadex.user.domain.model.UserInfo
import ir.zenvadex.user.domain.usecase.UpdateUserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StubServer
import server.UserApi
import signin.GoogleSignInStandIn
import testing.await
import testing.freshSdk
import testing.startServer

/** The user SDK as a caller uses it (UserManager, UpdateUserInfo, LoginService2) against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserSdkTest {

    private lateinit var server: StubServer
    private lateinit var app: Application
    private lateinit var users: UserManager
    /**
     * Success entries are "sent", a UserInfo, a Pair or "updated"; errors are a code alone or a
     * code and message Pair, depending on the listener.
     */
    private val results = mutableListOf<Any?>()

    @Before
    fun setUp() {
        server = startServer()
        app = freshSdk()
        users = UserManager.getInstance(app)
        // The OTP listeners are set once here and reused by every test; timer ticks are ignored,
        // so only the outcome reaches results.
        users.setSendOTPCallbackListener(object : UserManager.SendOTPCallbackListener {
            override fun onTimerTick(seconds: Int) {}
            override fun onTimerEnd() {}
            override fun onSuccess() { results.add("sent") }
            override fun onError(statusCode: Int, message: String) { results.add(statusCode to message) }
        })
        users.setConfirmOTPCallbackListener(object : UserManager.ConfirmOTPCallbackListener {
            override fun onSuccess(userInfo: UserInfo, token: String) { results.add(userInfo) }
            override fun onError(statusCode: Int, message: String) { results.add(statusCode to message) }
        })
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * removeFirstOrNull gives null while nothing is queued, so await sees no result yet.
     */
    private fun next(): Any? = await { results.removeFirstOrNull() }

    /** The stored user and token, or the error code. */
    private fun userInfo(): Any? {
        users.getUserInfo(object : UserManager.UserInfoCallbackListener {
            override fun onSuccess(userInfo: UserInfo, token: String) { results.add(userInfo to token) }
            // Only the status code is queued on error, so a logged-out user reads back as a bare
            // Int such as 403.
            override fun onError(statusCode: Int, message: String) { results.add(statusCode) }
        })
        return next()
    }

    private fun phoneLogin(number: String): UserInfo {
        users.sendOTP(number)
        assertEquals("sent", next())
        // The code is looked up under users.number, the number as UserManager kept it; "+98 912
        // 123 4567" comes back as phone_number "09121234567".
        users.confirmOTP(UserApi.of(server).lastCode(users.number))
        return next() as UserInfo
    }

    @Test
    fun phoneLoginThenUserInfoUpdateAndLogout() {
        assertFalse(users.isLogin())
        assertEquals("09121234567", phoneLogin("+98 912 123 4567").phone_number)
        assertTrue(users.isLogin())

        Injection.provideUseCaseHandler().execute(Injection.provideUpdateUserInfo(app), UpdateUserInfo.RequestValues("ada@example.com"),
            object : UseCase.UseCaseCallback<UpdateUserInfo.ResponseValue, UpdateUserInfo.ResponseError> {
                override fun onSuccess(response: UpdateUserInfo.ResponseValue) { results.add("updated") }
                override fun onError(error: UpdateUserInfo.ResponseError) { results.add(error.code) }
            })
        assertEquals("updated", next())
        val info = (userInfo() as Pair<*, *>).first as UserInfo
        assertEquals("ada@example.com", info.email)
        assertEquals("09121234567", info.phone_number)

        assertTrue(users.logout())
        assertFalse(users.isLogin())
        // After logout the stored user is gone and getUserInfo reports 403.
        assertEquals(403, userInfo())
    }

    @Test
    fun malformedNumberSendsNothingAndWrongCodeGivesTheServersError() {
        users.sendOTP("12345")
        assertEquals(610, (next() as Pair<*, *>).first)
        // A number rejected with 610 never reaches the server, which keeps no code for it.
        assertTrue(UserApi.of(server).lastCode("12345") == null)

        users.sendOTP("09351112233")
        assertEquals("sent", next())
        val code = UserApi.of(server).lastCode("09351112233")
        // Picks a code sure to differ from the server's: "1111" when it sent "0000", otherwise
        // "0000".
        users.confirmOTP(if (code == "0000") "1111" else "0000")
        assertEquals(3011 to "کد وارد شده صحیح نیست.", next())
        assertFalse(users.isLogin())
        // the session stays: the right code still logs in
        users.confirmOTP(code)
        assertEquals("09351112233", (next() as UserInfo).phone_number)
    }

    @Test
    fun loginServiceAnswersItsOwnPackageOnly() {
        val pkg = app.packageName
        // Maps the calling uid to this app's package; the refusals below show the service checks
        // that this agrees with the package each call names.
        shadowOf(app.packageManager).setPackagesForUid(Binder.getCallingUid(), pkg)
        val service = ILoginService.Stub.asInterface(Robolectric.setupService(LoginService2::class.java).onBind(Intent()))
        assertFalse(service.isLogin(1, pkg))
        assertEquals(0, service.isLoginSupported(1, pkg))
        // isLoginSupported answers 0 for first argument 1 and 3 for 0, with the package unchanged.
        assertEquals(3, service.isLoginSupported(0, pkg))

        phoneLogin("09120000001")
        val token = (userInfo() as Pair<*, *>).second as String
        assertTrue(service.isLogin(1, pkg))
        // binder calls come on a binder thread; this one waits for results the main thread delivers
        Thread { results.add(service.loginWithToken(1, pkg, token)) }.start()
        val answer = next() as android.os.Bundle
        assertEquals(0, answer.getInt("RESPONSE_CODE"))
        assertTrue(answer.getString("INTENT_USER_INFO")!!.contains("09120000001"))
        // A null token gets RESPONSE_CODE 5 rather than a user.
        assertEquals(5, service.loginWithToken(1, pkg, null).getInt("RESPONSE_CODE"))

        // another package, or another app claiming this one, is refused
        assertFalse(service.isLogin(1, "com.other.app"))
        assertEquals(3, service.isLoginSupported(1, "com.other.app"))
        assertNull(service.loginWithToken(1, "com.other.app", token))
        assertFalse(service.logout(1, "com.other.app"))
        // With the calling uid mapped to another package, even the app's own name is refused; the
        // mapping is restored just after so the logout below succeeds.
        shadowOf(app.packageManager).setPackagesForUid(Binder.getCallingUid(), "com.other.app")
        assertFalse(service.isLogin(1, pkg))
        shadowOf(app.packageManager).setPackagesForUid(Binder.getCallingUid(), pkg)

        assertTrue(service.logout(1, pkg))
        // Logging out through the service also ends the UserManager session.
        assertFalse(users.isLogin())
    }

    @Test
    fun googleLoginWithTheSignInResult() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        users.setLoginWithGoogleCallbackListener(object : UserManager.LoginWithGoogleCallbackListener {
            override fun onSuccess() { results.add("google") }
            override fun onError(statusCode: Int, message: String) { results.add(statusCode to message) }
        })
        users.loginWithGoogle(activity, 9001)
        // The sign-in screen is started for result with the request code given to loginWithGoogle.
        assertEquals(9001, shadowOf(activity).nextStartedActivityForResult.requestCode)

        // The result is handed back under that same code 9001 with RESULT_OK, and the SDK logs in
        // with the account's email.
        users.handleGoogleSignInResult(9001, Activity.RESULT_OK, GoogleSignInStandIn.signIn("ada@example.com"))
        assertEquals("google", next())
        assertTrue(users.isLogin())
        assertEquals("ada@example.com", ((userInfo() as Pair<*, *>).first as UserInfo).email)
    }
}
