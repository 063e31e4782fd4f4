package testing

import android.os.IBinder
import org.junit.After
import org.junit.Before
import server.StubServer

/** A test of the app against the stub server: the server and a fresh SDK with its billing service bound, each test. */
abstract class ServerTest {

    protected lateinit var server: StubServer
    /** The app's billing service, as the system hands it to a client that binds it. */
    protected lateinit var binder: IBinder

    @Before
    fun startStubServer() {
        server = startServer()
        binder = bindBillingService(freshSdk())
    }

    @After
    fun stopStubServer() {
        server.stop()
        System.clearProperty("planto.server")
    }
}
