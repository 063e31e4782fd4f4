/*
 * Turns an ISO-style timestamp with no zone into a relative-age label. Parsing uses the device's
 * default time zone, and a malformed string makes parse throw ParseException.
 */
package app.di

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object TimeAgoFormatter {
    fun timeAgo(time: String): String {

        var date =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(time) ?: return ""

        date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(time)!!
        return elapsedText(date)
    }

    fun elapsedText(date: Date): String {
        val now = Calendar.getInstance()
        // Units truncate and are approximate. A month counts as 30 days and a year as 360. For
        // example, 90000 s gives 25 h and so 1 day, and 400 days gives 13 months and so 1 year.
        val secs = (now.timeInMillis - date.time) / 1000
        val mins = secs / 60
        val hours = mins / 60
        val days = hours / 24
        val months = days / 30
        val years = months / 12

        // The branches pick the largest nonzero unit. Anything under a minute, including a future
        // date where every unit is negative, falls through to the last branch with a fixed 1.
        return if (years > 0) "$years \u0633\u0627\u0644 \u0642\u0628\u0644 "
        else if (months > 0) "$months \u0645\u0627\u0647 \u0642\u0628\u0644 "
        else if (days > 0) "$days \u0631\u0648\u0632 \u0642\u0628\u0644 "
        else if (hours > 0) "$hours \u0633\u0627\u0639\u062a \u0642\u0628\u0644 "
        else if (mins > 0) "$mins \u062f\u0642\u06cc\u0642\u0647 \u0642\u0628\u0644 "
        else "1 \u062f\u0642\u06cc\u0642\u0647 \u0642\u0628\u0644 "
    }
}
