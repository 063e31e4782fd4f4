/*
 * Walks a logged-in user from MainActivity's camera button to the plant and pest scan screens
 * against the stub server, with ShadowMediaImages shadowing the media store. chooser logs in,
 * optionally records a premium purchase on the server, opens MainActivity and clicks the camera
 * button until billing init lets it reach the chooser; scan then opens one scan screen for a
 * buyer. Pictures enter through pickFromGallery, which answers the gallery pick, or through
 * takePicture, which calls the CameraView listeners directly. AnnotateApi exposes what the server
 * received, identification requests in identified and support submissions in pending, and result
 * screens are built from the intents the scan screens start.
 */
package com.green.planto.ui.camera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.green.planto.R
import com.green.planto.dialog.ShopDialog
import com.green.planto.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.PaymentApi
import testing.ShadowMediaImages
import testing.installPlayStore
import testing.login
import testing.runReviewFlow
import testing.waitFor
import app.billing.sku.NotPlantDialog
import app.billing.sku.PlantSendSupportDialog
import com.green.planto.ui.annotate.AnnotateResponseActivity
import com.green.planto.ui.jalviLix.AnnotateResponsePestActivity
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.PictureFormat
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.AnnotateApi
import com.green.planto.analytics.AnalyticsTrackers
import testing.await
import java.io.File
import testing.openSignedIn
import testing.ServerTest

/** The camera button's scan screens against the stub server, from MainActivity as a logged-in user reaches them. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMediaImages::class])
class CameraScanTest : ServerTest() {

    @Before
    fun setUp() {
        // Permissions are granted up front so the scan screens open without permission requests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /** MainActivity for a logged-in user (who bought premium when [paid]), on the camera chooser. */
    private fun chooser(paid: Boolean): MainActivity {
        val token = login(server)
        // The purchase is recorded before the activity opens, so billing init finds it in the
        // inventory.
        if (paid) PaymentApi.of(server).recordPurchase(token, "feature_premium")
        val activity = openSignedIn(server, token)
        val fab = activity.findViewById<View>(R.id.fab)
        // Clicks made while billing init runs are ignored, so the click repeats until the chooser
        // shows.
        waitFor(50) {
            fab.performClick()
            activity.navController.currentDestination?.id == R.id.cameraChooseFragment
        }
        // Runs the chooser's pending work so its buttons are ready for clicks.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun current(activity: MainActivity): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments.first()

    /**
     * Every refused scan click adds its own ShopDialog to the activity's fragment manager.
     */
    private fun shop(activity: MainActivity) = activity.supportFragmentManager.fragments.filterIsInstance<ShopDialog>()

    @Test
    fun unpaidUserGetsTheShopAndABuyerReachesBothScans() {
        val unpaid = chooser(paid = false)
        unpaid.findViewById<View>(R.id.imgPlantScan).performClick()
        unpaid.findViewById<View>(R.id.imgPestScan).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Both buttons are refused for an unpaid user: two shop dialogs, and navigation stays on
        // the chooser.
        assertEquals(2, shop(unpaid).size)
        assertEquals(R.id.cameraChooseFragment, unpaid.navController.currentDestination?.id)
        // the first session's rule: once a photo was taken, one scan passes, then the shop again
        val prefs = PreferenceManager.getDefaultSharedPreferences(unpaid)
        // Opening MainActivity once has counted session 1.
        assertEquals(1, prefs.getInt("Session", 0))
        prefs.edit().putBoolean("hasTookPhoto", true).commit()
        unpaid.findViewById<View>(R.id.imgPestScan).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(current(unpaid) is CameraPestFragment)
        // Passing the scan consumes the flag: it is written back as false.
        assertFalse(prefs.getBoolean("hasTookPhoto", true))

        // A second activity with a new login that owns premium.
        val buyer = chooser(paid = true)
        buyer.findViewById<View>(R.id.imgPlantScan).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(current(buyer) is CameraPlantFragment)
        // Back to the chooser so the other scan button can be clicked.
        buyer.navController.navigateUp()
        shadowOf(Looper.getMainLooper()).idle()
        buyer.findViewById<View>(R.id.imgPestScan).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(current(buyer) is CameraPestFragment)
        assertTrue(shop(buyer).isEmpty())
    }

    @Test
    fun aRatingFromTheShopGivesAnUnpaidUserOneScan() {
        // Installed before the shop is shown so its rate option works.
        installPlayStore()
        val activity = chooser(paid = false)
        activity.findViewById<View>(R.id.imgPlantScan).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The rate option is found by its label among the shop's buttons.
        val rate = rateButton(shop(activity).single())!!
        rate.performClick()
        runReviewFlow(activity)
        shadowOf(Looper.getMainLooper()).idle()
        // A finished review dismisses the shop.
        assertTrue(shop(activity).isEmpty())

        activity.findViewById<View>(R.id.imgPlantScan).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The rating grants this one plant scan.
        assertTrue(current(activity) is CameraPlantFragment)
        activity.navController.navigateUp()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.imgPlantScan).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The next attempt brings the shop back without the rate option, so the rating frees a
        // scan only once.
        assertEquals(null, rateButton(shop(activity).single()))
    }

    /**
     * Returns null when no child has that label; every child of the linear layout is cast to
     * TextView.
     */
    private fun rateButton(shop: ShopDialog): View? = shop.requireView().findViewById<android.view.ViewGroup>(R.id.linear).let { linear ->
        (0 until linear.childCount).map { linear.getChildAt(it) as TextView }.find { it.text == "یک بار استفاده رایگان با دادن امتیاز" }
    }

    /**
     * The same image files the stub server's data directory holds.
     */
    private fun image(name: String): File = File("stubs/server/data/images/$name")

    /** A buyer on the scan screen that [choice] opens. */
    private fun <T : Fragment> scan(choice: Int): Pair<MainActivity, T> {
        // A buyer is used so no shop dialog gets in the way.
        val activity = chooser(paid = true)
        activity.findViewById<View>(choice).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast is unchecked; a wrong T fails only where the caller uses the fragment.
        @Suppress("UNCHECKED_CAST")
        return activity to current(activity) as T
    }

    /** Picks [picture] in the gallery the screen opens. */
    private fun pickFromGallery(activity: MainActivity, picture: File) {
        activity.findViewById<View>(R.id.gallery).performClick()
        // The gallery button starts ACTION_PICK for a result, which is answered with a file Uri as
        // if the user chose the picture.
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
    }

    /** The next activity the screen starts (the main looper's clock runs on, past the screen's 6 s wait). */
    private fun started(activity: MainActivity, screen: Class<*>): Intent =
        await(500) { shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == screen.name } }

    /**
     * Every row must be laid out, or the !! throws, so this reads short lists only.
     */
    private fun rows(recycler: RecyclerView): List<String> = (0 until recycler.adapter!!.itemCount).map {
        val row = recycler.findViewHolderForAdapterPosition(it)!!.itemView
        row.findViewById<TextView>(R.id.textProbability).text.toString()
    }

    @Test
    fun plantFromTheGalleryIsIdentifiedListedAndOpened() {
        val (activity, _) = scan<CameraPlantFragment>(R.id.imgPlantScan)
        pickFromGallery(activity, image("ficus.png"))
        val results = started(activity, AnnotateResponseActivity::class.java)
        // One upload per picked picture reaches the server.
        assertEquals(1, AnnotateApi.of(server).identified.size)

        val screen = Robolectric.buildActivity(AnnotateResponseActivity::class.java, results).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val recycler = screen.findViewById<RecyclerView>(R.id.recyclerAnnotation)
        // Each candidate's probability shows as a percentage with one decimal.
        assertEquals(listOf("87.0 %", "6.0 %"), rows(recycler))
        val first = recycler.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Fiddle-leaf fig", first.findViewById<TextView>(R.id.textPlantName).text.toString())
        // Clicking the card opens the plant's details inside the same screen.
        first.findViewById<View>(R.id.cardAnnotation).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Ficus lyrata", screen.findViewById<TextView>(R.id.textPlantScientificName).text.toString())

        // a picture the service does not know is not a plant
        pickFromGallery(activity, image("aphid.png"))
        // The plant scan shows NotPlantDialog for a picture the service does not identify.
        await(50) { (ShadowDialog.getLatestDialog() as? NotPlantDialog)?.takeIf { it.isShowing } }
    }

    /** Hands [picture] to the listener the screen registered on its camera, as CameraView does once a picture is taken. */
    private fun takePicture(fragment: Fragment, picture: File) {
        val camera = fragment.requireView().findViewById<CameraView>(R.id.camera)
        // CameraView keeps its listeners in the private mListeners field, read here by reflection.
        val listeners = CameraView::class.java.getDeclaredField("mListeners").apply { isAccessible = true }.get(camera) as List<*>
        // PictureResult and its Stub have non-public constructors, so both are built by reflection
        // with the picture's bytes as JPEG data.
        val stub = PictureResult.Stub::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        stub.data = picture.readBytes()
        stub.format = PictureFormat.JPEG
        val result = PictureResult::class.java.getDeclaredConstructor(PictureResult.Stub::class.java).apply { isAccessible = true }.newInstance(stub)
        // Each registered listener gets the result, as a real capture would deliver it.
        listeners.forEach { (it as CameraListener).onPictureTaken(result) }
    }

    /** The support dialog of a plant the service does not know, from a picture taken of [picture]. */
    private fun unknownPlant(): Pair<MainActivity, PlantSendSupportDialog> {
        val (activity, fragment) = scan<CameraPlantFragment>(R.id.imgPlantScan)
        takePicture(fragment, image("rose.png"))
        // plantNotFoundDialog is a Lazy; reading value gives the dialog the screen shows once the
        // plant is not found.
        val notFound = await(500) { fragment.plantNotFoundDialog.value.takeIf { it.isShowing } }
        // The dialog's labels carry the candidate's scientific name and a second name, each after
        // a fixed prefix.
        assertEquals("نام علمی: Rosa chinensis", notFound.findViewById<TextView>(R.id.textPlantName).text.toString())
        assertEquals("نام فارسی: رز چینی", notFound.findViewById<TextView>(R.id.textPlantNamePersian).text.toString())
        // the screen reports each candidate of the unknown plant to the app's analytics tracker
        assertTrue(AnalyticsTrackers.getInstance().get(AnalyticsTrackers.Target.App).hits.contains(mapOf("&t" to "event",
            "&ec" to "Unknown Plants V3", "&ea" to "Unknown Plants V3", "&el" to "Rosa chinensis", "&ev" to "0")))
        notFound.findViewById<View>(R.id.buttonSupport).performClick()
        // The support button opens PlantSendSupportDialog, which becomes the latest dialog.
        return activity to ShadowDialog.getLatestDialog() as PlantSendSupportDialog
    }

    /**
     * The app's toasts use a custom view, so the text is read from its R.id.text field.
     */
    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)?.text?.toString()

    @Test
    fun unknownPlantIsSentToSupportWithThreePhotosAndAComment() {
        val (activity, support) = unknownPlant()
        assertTrue(support.isShowing)
        val capture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // A resolve entry for ACTION_IMAGE_CAPTURE lets the capture intent resolve when the dialog
        // starts it.
        shadowOf(activity.packageManager).addResolveInfoForIntent(capture, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "camera.app"; name = "camera.app.Capture" }
        })
        for (slot in listOf(R.id.imageUploadOne, R.id.imageUploadTwo, R.id.imageUploadThree)) {
            support.findViewById<View>(slot).performClick()
            // Each slot starts a capture for a result with an EXTRA_OUTPUT Uri.
            val taking = shadowOf(activity).nextStartedActivityForResult.intent
            @Suppress("DEPRECATION")
            val output = taking.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            // The picture is written to that Uri before RESULT_OK is reported with no data, as
            // camera apps do when they write to the given output.
            activity.contentResolver.openOutputStream(output)!!.use { it.write(image("rose.png").readBytes()) }
            shadowOf(activity).receiveResult(taking, Activity.RESULT_OK, null)
        }
        support.findViewById<android.widget.EditText>(R.id.editDescription).setText(" leaves yellow ")
        support.findViewById<View>(R.id.buttonSendToSupport).performClick()
        // pending lists the support submissions the server received.
        val sent = await(50) { AnnotateApi.of(server).pending.firstOrNull() }
        assertEquals(3, sent.images.size)
        // The comment is trimmed and the candidate's scientific name appended in braces: " leaves
        // yellow " becomes "leaves yellow { Rosa chinensis }".
        assertEquals("leaves yellow { Rosa chinensis }", sent.comment)
        waitFor(50) { toast() == "ارسال اطلاعات با موفقیت انجام شد" }
        // a second unknown plant in the same screen sends the three photos again, not six
        takePicture(current(activity), image("rose.png"))
        await(500) { (current(activity) as CameraPlantFragment).plantNotFoundDialog.value.takeIf { it.isShowing } }.findViewById<View>(R.id.buttonSupport).performClick()
        // The same support dialog instance shows again.
        assertTrue(support.isShowing)
        support.findViewById<View>(R.id.buttonSendToSupport).performClick()
        assertEquals(3, await(50) { AnnotateApi.of(server).pending.getOrNull(1) }.images.size)
    }

    @Test
    fun sendingToSupportWithoutAPhotoShowsTheError() {
        val (activity, support) = unknownPlant()
        // With no photo attached, sending shows the picture error and nothing reaches the server.
        support.findViewById<View>(R.id.buttonSendToSupport).performClick()
        waitFor(50) { toast() == activity.getString(R.string.error_loading_picture) }
        assertTrue(AnnotateApi.of(server).pending.isEmpty())
    }

    @Test
    fun pestIsIdentifiedListedAndOpenedAndAnUnknownOneIsNotFound() {
        val (activity, fragment) = scan<CameraPestFragment>(R.id.imgPestScan)
        pickFromGallery(activity, image("aphid.png"))
        val results = started(activity, AnnotateResponsePestActivity::class.java)
        val screen = Robolectric.buildActivity(AnnotateResponsePestActivity::class.java, results).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val recycler = screen.findViewById<RecyclerView>(R.id.recyclerAnnotationPest)
        // The pest candidates show their probabilities in the same one-decimal percentage form.
        assertEquals(listOf("92.0 %", "5.0 %"), rows(recycler))
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.cardAnnotation).performClick()
        // The details load asynchronously, so the view is read with safe calls until its text
        // shows.
        waitFor(50) { screen.findViewById<TextView>(R.id.textPestScientificName)?.text?.toString() == "Aphid" }
        assertEquals("شته", screen.findViewById<TextView>(R.id.textPestName).text.toString())

        pickFromGallery(activity, image("ficus.png"))
        // A plant picture picked on the pest screen opens pestNotFoundDialog.
        await(50) { fragment.pestNotFoundDialog.value.takeIf { it.isShowing } }
    }
}
