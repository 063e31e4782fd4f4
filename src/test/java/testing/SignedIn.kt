package testing

import android.os.Looper
import android.preference.PreferenceManager
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonParser
import com.green.planto.R
import com.green.planto.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.StubServer
import java.net.HttpURLConnection
import java.net.URL

/** The SDK's phone login, then the app backend's token for it (as LoginViewModel fetches it). */
fun appToken(server: StubServer): String {
    val userToken = login(server)
    val connection = URL(server.url() + "backend.example/api/loginWithZenvadexToken").openConnection() as HttpURLConnection
    connection.requestMethod = "POST"
    connection.doOutput = true
    connection.setRequestProperty("Content-Type", "application/json")
    connection.outputStream.use {
        it.write("""{"mobile":"09121234567","userToken":"$userToken","packageName":"com.green.planto"}""".toByteArray())
    }
    return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject["token"].asString
}

/** MainActivity with a stored login ([token], by default the app backend's) and a completed profile. */
fun openSignedIn(server: StubServer, token: String = appToken(server)): MainActivity = signedIn(server, token).get()

/** [openSignedIn]'s activity under its controller, which drives it as the system does. */
fun signedIn(server: StubServer, token: String = appToken(server)): ActivityController<MainActivity> {
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putBoolean("IS_PROFILE_COMPLETED", true).putString("TOKEN", token).commit()
    return Robolectric.buildActivity(MainActivity::class.java).setup()
}

/** Picks a destination from the drawer, as the user does. */
fun openFromDrawer(activity: MainActivity, itemId: Int) {
    activity.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.END)
    shadowOf(Looper.getMainLooper()).idle()
    activity.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(itemId, 0)
    shadowOf(Looper.getMainLooper()).idle()
}
