package app.analytics

import com.green.planto.analytics.AnalyticsTrackers
import com.green.planto.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.ServerTest

/** The app's one EventTracker (a Koin single, as the camera screen injects it) sends to the app tracker MainActivity gives it. */
@RunWith(RobolectricTestRunner::class)
class EventTrackerTest : ServerTest(), KoinComponent {

    @Test
    fun eventsReachTheAppTrackerOnceMainActivityHasJoinedIt() {
        val events = get<EventTracker>()
        // before MainActivity sets the tracker, an event is dropped
        events.sendEvent("Unknown Plants V3", "Unknown Plants V3", "Ficus lyrata", 0)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        events.sendEvent("Unknown Plants V3", "Unknown Plants V3", "Ficus lyrata", 0)

        val hits = AnalyticsTrackers.getInstance().get(AnalyticsTrackers.Target.App).hits
        assertEquals(listOf(mapOf("&t" to "event", "&ec" to "Unknown Plants V3", "&ea" to "Unknown Plants V3",
            "&el" to "Ficus lyrata", "&ev" to "0")), hits)
    }
}
