package app.analytics

import b.k.a.b.b.d_2
import b.k.a.b.b.f_2
import b.k.a.b.b.i_2

class EventTracker {
    var feedsViewModel: i_2? = null

    fun sendEvent(category: String, action: String, label: String, value: Int) {
        // Events are silently dropped while feedsViewModel is null.
        feedsViewModel?.apply {
            // event hit parameters: category, action, label, value
            val builder: f_2<d_2> = d_2()
            builder.b("&ec", category)
            builder.b("&ea", action)
            builder.b("&el", label)
            // Sent as decimal text, e.g. 42 becomes "42".
            builder.b("&ev", value.toLong().toString())
            d(builder.a())
        }
    }
}
