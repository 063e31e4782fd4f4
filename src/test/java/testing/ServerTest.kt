package testing

import org.junit.After
import org.junit.Before
import server.StubServer

/** A test of the app against the stub server: the server and a fresh SDK with its billing service bound, each test. */
abstract class ServerTest {

    protected lateinit var server: StubServer

    @Before
    fun startStubServer() {
        server = startServer()
        bindBillingService(freshSdk())
    }

    @After
    fun stopStubServer() {
        server.stop()
        System.clearProperty("planto.server")
    }
}
