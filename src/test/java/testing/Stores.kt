package testing

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.google.android.finsky.inappreviewservice.InAppReviewService
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboIntentSender

/** A store app is installed: its [service], bound with [action] in the store's package, answers the bind. */
fun installStoreService(store: ComponentName, action: String, service: Class<out Service>) {
    val app = RuntimeEnvironment.getApplication()
    val bind = Intent(action).setPackage(store.packageName)
    shadowOf(app.packageManager).addServiceIfNotPresent(store)
    shadowOf(app.packageManager).addIntentFilterForService(store, IntentFilter(action))
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, store,
        Robolectric.buildService(service).create().get().onBind(bind))
}

/** The Play Store is installed: its in-app review service answers play-core's bind. */
fun installPlayStore() = installStoreService(ComponentName("com.android.vending", InAppReviewService::class.java.name),
    InAppReviewService.BIND_ACTION, InAppReviewService::class.java)

/**
 * The review flow that [activity] launched, to its end: play-core's wrapper screen starts the store's
 * review screen, whose result it hands back to play-core and finishes.
 */
fun runReviewFlow(activity: Activity) {
    val flow = await(20) {
        shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == PlayCoreDialogWrapperActivity::class.java.name }
    }
    assertNotNull(activity.packageManager.resolveActivity(flow, 0))
    val wrapper = Robolectric.buildActivity(PlayCoreDialogWrapperActivity::class.java, flow).setup().get()
    val request = shadowOf(wrapper).lastIntentSenderRequest
    val review = Robolectric.buildActivity(InAppReviewService.ReviewActivity::class.java,
        shadowOf((request.intentSender as RoboIntentSender).pendingIntent).savedIntent).setup().get()
    shadowOf(wrapper).callOnActivityResult(request.requestCode, shadowOf(review).resultCode, shadowOf(review).resultIntent)
    assertTrue(wrapper.isFinishing)
}
