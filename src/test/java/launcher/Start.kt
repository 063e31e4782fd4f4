package launcher

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.green.planto.R
import com.green.planto.ui.MainActivity
import com.green.planto.ui.login.LoginActivity
import com.green.planto.ui.login.LoginFragment
import org.junit.Test
import org.junit.runners.model.FrameworkMethod
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.config.ConfigurationRegistry
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/**
 * The README's start command: the host's part only. Robolectric creates the application from the
 * manifest; this starts the launcher activity, lets the main looper run, follows each activity
 * that is started (services the app binds are bound for real: robolectric.bindRealServices),
 * then prints the screen that is up with its visible texts and saves a screenshot PNG.
 * Run: mvn -B -o test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 * With -Dlogin=PHONE it logs in on the login screen as a user would (the number, then the code the
 * stub server sent by SMS); with -Ddrawer=TITLE it then picks that item of MainActivity's drawer.
 */
@RunWith(Start.Runner::class)
class Start {

    /** Starts the stub server and sets the host properties before Robolectric builds the app. */
    class Runner(cls: Class<*>) : RobolectricTestRunner(cls) {
        init {
            val stub = server.StubServer.create(0, File("stubs/server/data")).start()
            StubHolder.stub = stub
            System.setProperty("planto.server", stub.url())
            if (System.getProperty("robolectric.bindRealServices") == null) System.setProperty("robolectric.bindRealServices", "true")
            println("stub server up at ${stub.url()}")
        }

        /** The launcher's steps and the runner share the stub server (the sandbox reloads other classes). */
        override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
            InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("server.").doNotAcquireClass(StubHolder::class.java.name).build()

        private companion object { // the super constructor already reads the test's config: set the mode before it
            init {
                val x86 = System.getProperty("os.arch").let { it == "amd64" || it == "x86_64" }
                if (System.getProperty("robolectric.graphicsMode") == null) System.setProperty("robolectric.graphicsMode", if (x86) "NATIVE" else "LEGACY")
            }
        }
    }

    private val phone: String? = System.getProperty("login")
    private var drawer: String? = System.getProperty("drawer")

    /** One step of the user's part: the login screen's number and code, then the drawer's item. */
    private fun act(activity: Activity): Boolean {
        if (phone != null && activity is LoginActivity) {
            val login = activity.supportFragmentManager.findFragmentById(R.id.loginFragment) as LoginFragment
            val field = login.requireView().findViewById<TextView>(R.id.editText)
            val value = if (login.currentStep == LoginFragment.Step.EnterNumber) phone else server.UserApi.of(StubHolder.stub).lastCode(phone)
            if (value == null || field.text.toString() == value) return false
            println("typed: $value")
            field.text = value
            login.requireView().findViewById<View>(R.id.textConfirm).performClick()
            return true
        }
        val item = drawer?.let { title -> (activity as? MainActivity)?.findViewById<NavigationView>(R.id.navigationView)?.menu?.let { menu ->
            (0 until menu.size()).map { menu.getItem(it) }.firstOrNull { it.title.toString() == title } } } ?: return false
        println("drawer: ${item.title}")
        activity.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.END)
        activity.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(item.itemId, 0)
        drawer = null
        return true
    }

    @Test
    fun start() {
        val app: Application = RuntimeEnvironment.getApplication()
        ShadowChoreographer.setPaused(true) // frames follow the looper clock, animations take their time
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var controller = open(launch)
        var quiet = 0
        for (step in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
            val next = shadowOf(app).nextStartedActivity
            val target = next?.let { app.packageManager.resolveActivity(it, 0)?.activityInfo }
            if (next != null && target?.packageName != app.packageName) {
                println("started outside the app: $next")
            } else if (next != null) {
                println("started: ${target!!.name}")
                if (controller.get().isFinishing) controller.pause().stop().destroy()
                controller = open(next.setClassName(app, target.name))
                quiet = 0
            } else if (act(controller.get())) {
                quiet = 0
            } else if (++quiet > 60) {
                break
            }
        }
        val activity = controller.get()
        println("screen: ${activity.javaClass.name}")
        val root = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView ?: activity.window.decorView
        val texts = ArrayList<String>().also { collectTexts(activity.window.decorView, it) }
        if (root !== activity.window.decorView) collectTexts(root, texts.apply { add("[dialog]") })
        texts.forEach { println("  $it") }
        val file = File(System.getProperty("screenshot", "target/screenshot.png"))
        try {
            screenshot(activity, texts, file)
            println("screenshot: ${file.absolutePath}")
        } catch (e: Throwable) { // no graphics at all on this machine: the printed texts stand
            println("screenshot not written: $e")
        }
    }

    private fun open(intent: Intent): ActivityController<Activity> {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup()
    }

    private fun collectTexts(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), out)
    }

    /** Draws the window (NATIVE graphics); where the platform cannot draw, writes the texts instead. */
    private fun screenshot(activity: Activity, texts: List<String>, file: File) {
        file.parentFile?.mkdirs()
        val view = activity.window.decorView
        if (ConfigurationRegistry.get(GraphicsMode.Mode::class.java) == GraphicsMode.Mode.NATIVE && view.width > 0) {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return
        }
        val image = BufferedImage(480, 40 + 24 * texts.size, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color.WHITE
        g.fillRect(0, 0, image.width, image.height)
        g.color = Color.BLACK
        g.drawString(activity.javaClass.simpleName, 10, 20)
        texts.forEachIndexed { i, text -> g.drawString(text, 10, 44 + 24 * i) }
        ImageIO.write(image, "png", file)
    }
}

/** Holds the runner's stub server for the launcher's steps. */
object StubHolder {
    lateinit var stub: server.StubServer
}
