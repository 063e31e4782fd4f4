package app.analytics

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker

class EventTracker {
    var tracker: Tracker? = null

    fun sendEvent(category: String, action: String, label: String, value: Int) {
        // Events are silently dropped while tracker is null.
        tracker?.apply {
            // event hit parameters: category, action, label, value
            val builder: HitBuilders.HitBuilder<HitBuilders.EventBuilder> = HitBuilders.EventBuilder()
            builder.set("&ec", category)
            builder.set("&ea", action)
            builder.set("&el", label)
            // Sent as decimal text, e.g. 42 becomes "42".
            builder.set("&ev", value.toLong().toString())
            send(builder.build())
        }
    }
}
