package testing

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.IBinder
import android.os.IInterface
import ir.zenvadex.IInAppBillingService
import android.os.Looper
import app.core.user.data.repository.local.UserLocalDataSource
import app.payment.storage.HermesLocalSource
import app.user.service.data.repository.UserRepository
import client.data.ClientRepository
import client.data.local.PreferencesClientDataSource
import ir.zenvadex.Zenvadex
import ir.zenvadex.data.source.remote.ClientRemoteDataSource
import ir.zenvadex.payment.InAppBillingService2
import ir.zenvadex.payment.data.source.PaymentRepository
import ir.zenvadex.payment.data.source.remote.PaymentRemoteDataSource
import ir.zenvadex.user.UserManager
import ir.zenvadex.user.data.source.remote.UserRemoteDataSource
import ir.zenvadex.user.domain.model.UserInfo
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import server.UserApi
import java.io.File
import java.time.Duration

/** Starts the stub server in-process and points planto.server at it. */
fun startServer(data: File = File("stubs/server/data")): StubServer =
    StubServer.create(0, data).start().also { System.setProperty("planto.server", it.url()) }

/** The SDK keeps its sources for the process; each test is a new app: drops them, initializes the SDK. */
fun freshSdk(): Application {
    UserManager.instance = null; UserRepository.instance = null
    UserLocalDataSource.instance = null; UserRemoteDataSource.instance = null
    ClientRemoteDataSource.instance = null; ClientRepository.instance = null
    PreferencesClientDataSource.instance = null; PreferencesClientDataSource.preferences = null
    PaymentRemoteDataSource.instance = null; PaymentRepository.instance = null
    HermesLocalSource.instance = null; HermesLocalSource.preferences = null
    return RuntimeEnvironment.getApplication().also { Zenvadex.initialize(it) }
}

/** The system would bind the manifest's billing service: hands Robolectric what its onBind returns. */
fun bindBillingService(app: Application): IBinder =
    Robolectric.buildService(InAppBillingService2::class.java).create().get().onBind(Intent()).also {
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, InAppBillingService2::class.java), it)
    }

/**
 * A billing-service call made off the main thread, as a client in another process makes it (through
 * the Proxy and the Stub's transactions), while the main looper runs.
 */
fun <T> callRemote(binder: IBinder, f: (IInAppBillingService) -> T): T? {
    val service = IInAppBillingService.Stub.asInterface(object : IBinder by binder {
        override fun queryLocalInterface(descriptor: String): IInterface? = null
    })
    var result: kotlin.Result<T>? = null
    Thread { result = runCatching { f(service) } }.start()
    return await { result }.getOrThrow()
}

/** Runs the main looper (its clock [stepMs] on each turn) and lets background work land until [value] answers. */
fun <T : Any> await(stepMs: Long = 0, value: () -> T?): T {
    repeat(2000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
        value()?.let { return it }
        Thread.sleep(maxOf(10, stepMs))
    }
    throw AssertionError("timed out")
}

fun waitFor(stepMs: Long = 0, check: () -> Boolean) {
    await(stepMs) { check().takeIf { it } }
}

/** Phone login through the user SDK's UserManager; returns the user token. */
fun login(server: StubServer): String {
    val users = UserManager.getInstance(RuntimeEnvironment.getApplication())
    var sent = false
    var token: String? = null
    users.setSendOTPCallbackListener(object : UserManager.SendOTPCallbackListener {
        override fun onTimerTick(seconds: Int) {}
        override fun onTimerEnd() {}
        override fun onSuccess() { sent = true }
        override fun onError(statusCode: Int, message: String) {}
    })
    users.setConfirmOTPCallbackListener(object : UserManager.ConfirmOTPCallbackListener {
        override fun onSuccess(userInfo: UserInfo, t: String) { token = t }
        override fun onError(statusCode: Int, message: String) {}
    })
    users.sendOTP("09121234567")
    waitFor { sent }
    users.confirmOTP(UserApi.of(server).lastCode("09121234567"))
    return await { token }
}
