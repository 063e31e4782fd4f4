/*
 * Drives CheckClientAccess through Injection's use case handler against a stub server and checks
 * what it leaves in the "hermes_res" preferences. Each test starts a server over a data directory
 * and a fresh SDK application. check() queues a run and returns the list its callback fills, and
 * await() takes the single result from that list. stored() and storedLong() read entries whose
 * keys are Base64 of the plain name, and string values are Base64 too.
 */
package ir.zenvadex;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import client.data.local.PreferencesClientDataSource;
import ir.zenvadex.base.EspressoIdlingResource;
import ir.zenvadex.base.UseCase;
import ir.zenvadex.base.baseprovider.remote.ErrorHandler;
import ir.zenvadex.helper.TimeHelper;
import ir.zenvadex.module.client.domain.usecase.CheckClientAccess;
import server.StubServer;
import testing.TestServerKt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** CheckClientAccess, as Injection builds it, against the stub server's client endpoints. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class ClientAccessTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        start(new File("stubs/server/data"));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("planto.server");
    }

    private void start(File data) throws Exception {
        // Stopping the old server first lets a test call start() again with other data without two
        // servers running; on the first call from setUp there is none yet.
        if (server != null) server.stop();
        server = TestServerKt.startServer(data);
        // app is replaced as well, so stored() and storedLong() read the preferences of the SDK
        // built against the new server.
        app = TestServerKt.freshSdk();
    }

    /** Runs one CheckClientAccess through the use case handler; waits only until it is under way. */
    private List<Object> check() throws InterruptedException {
        List<Object> result = new ArrayList<>();
        Injection.provideUseCaseHandler().execute(Injection.provideCheckClientAccess(app), new CheckClientAccess.RequestValues(),
                new UseCase.UseCaseCallback<CheckClientAccess.ResponseValue, CheckClientAccess.ResponseError>() {
                    public void onSuccess(CheckClientAccess.ResponseValue response) { result.add(response); }
                    public void onError(CheckClientAccess.ResponseError error) { result.add(error); }
                });
        // Sleeps 10 ms at a time while the idling resource reports busy, for at most 500 rounds,
        // about 5 seconds; if it already reports idle, the loop ends at once and the list may
        // still be empty.
        for (int i = 0; i < 500 && !EspressoIdlingResource.getIdlingResource().isIdleNow(); i++) Thread.sleep(10);
        return result;
    }

    private static Object await(List<Object> result) {
        // The supplier yields null while no callback has run, and the list once one has.
        TestServerKt.await(0, () -> result.isEmpty() ? null : result);
        // Exactly one callback per run: a run that reported both success and error, or reported
        // twice, fails here.
        assertEquals(1, result.size());
        return result.get(0);
    }

    private String stored(String key) {
        SharedPreferences prefs = app.getSharedPreferences("hermes_res", Context.MODE_PRIVATE);
        // The name is encoded before lookup and a found value is decoded back to text; a missing
        // key gives null.
        String value = prefs.getString(Base64.encodeToString(key.getBytes(), Base64.NO_WRAP), null);
        return value == null ? null : new String(Base64.decode(value, Base64.NO_WRAP));
    }

    private long storedLong(String key) {
        // Only the key is Base64 here; -1 marks a missing entry.
        return app.getSharedPreferences("hermes_res", Context.MODE_PRIVATE).getLong(Base64.encodeToString(key.getBytes(), Base64.NO_WRAP), -1);
    }

    @Test
    public void fetchesTokenAndInstallationOnceThenUsesWhatIsStored() throws Exception {
        assertTrue(((CheckClientAccess.ResponseValue) await(check())).isSuccess());
        String token = stored("client-token");
        assertTrue(token.startsWith("Bearer "));
        // The stored expiry must lie within 5 of now plus 84600, that is 86400 minus 1800.
        assertEquals(TimeHelper.getCurrentTimeStamp() + 86400 - 1800, storedLong("client-token-expier"), 5);
        assertEquals(Config.getInstance().getApplicationVersion(), storedLong("last-version"));
        assertNotNull(stored("device-uuid"));

        server.stop(); // a second run must not need the server
        assertTrue(((CheckClientAccess.ResponseValue) await(check())).isSuccess());
        assertEquals(token, stored("client-token"));
    }

    @Test
    public void expiredTokenOrNewAppVersionFetchesAnew() throws Exception {
        await(check());
        String token = stored("client-token");
        String uuid = stored("device-uuid");

        // An expiry one unit before now makes the stored token count as expired on the next run.
        PreferencesClientDataSource.getInstance(app).setClientTokenExpire(TimeHelper.getCurrentTimeStamp() - 1);
        assertTrue(((CheckClientAccess.ResponseValue) await(check())).isSuccess());
        assertNotEquals(token, stored("client-token"));
        token = stored("client-token");

        // Raising the package's version code to 7 makes the stored last-version differ from the
        // installed one, so the next run fetches a new token and a new device-uuid and records 7.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).setLongVersionCode(7);
        assertTrue(((CheckClientAccess.ResponseValue) await(check())).isSuccess());
        assertEquals(7, storedLong("last-version"));
        assertNotEquals(token, stored("client-token"));
        assertNotEquals(uuid, stored("device-uuid"));
    }

    @Test
    public void refusedClientOrNoServerReportsTheErrorAndReleasesTheCallerWaitingBehindIt() throws Exception {
        File data = Files.createTempDirectory("clients").toFile();
        // The single client in this data has a secret other than the app's, so the server refuses
        // the token request with 401.
        Files.write(new File(data, "clients.json").toPath(),
                "[{\"client_id\":\"planto-android\",\"client_secret\":\"another\",\"package\":\"com.green.planto\"}]".getBytes());
        start(data);

        List<Object> first = check();
        List<Object> waiting = check(); // starts while the first is in flight, so it waits for its result
        // The first run and the one waiting behind it must both end with the same 401 and message.
        for (Object result : new Object[]{await(first), await(waiting)}) {
            CheckClientAccess.ResponseError error = (CheckClientAccess.ResponseError) result;
            assertEquals(401, error.getCode());
            assertEquals("invalid client credentials", error.getMessage());
        }
        assertNull(stored("client-token"));

        server.stop(); // no server: ErrorHandler's own code and message
        CheckClientAccess.ResponseError error = (CheckClientAccess.ResponseError) await(check());
        assertEquals(ErrorHandler.CONNECTION_FAILURE, error.getCode());
        assertEquals(app.getString(ir.zenvadex.baas.R.string.zenvadex_httpResponseConnectionFailure), error.getMessage());

        start(new File("stubs/server/data")); // nothing left in progress: the next caller fetches
        assertTrue(((CheckClientAccess.ResponseValue) await(check())).isSuccess());
    }
}
