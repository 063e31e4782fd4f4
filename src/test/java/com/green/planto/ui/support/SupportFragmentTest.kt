/*
 * Opens the support screen from the drawer of a signed-in MainActivity and checks the FAQ list and
 * the two chat buttons. The FAQ rows exist only after layout, so the test lays the list out before
 * reading a group and again after expanding it. Each chat click is read back from Robolectric's
 * queue of started activities.
 */
package com.green.planto.ui.support

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import com.green.planto.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.openFromDrawer
import testing.openSignedIn
import testing.ServerTest

/** The support screen from the drawer: the FAQ from the faq.db asset and the two chat links. */
@RunWith(RobolectricTestRunner::class)
class SupportFragmentTest : ServerTest() {

    @Test
    fun faqExpandsToAnswersAndChatLinksOpen() {
        val activity = openSignedIn(server)
        openFromDrawer(activity, R.id.supportFragment)
        val list = activity.findViewById<ExpandableListView>(R.id.expandableListView)
        assertEquals(4, list.expandableListAdapter.groupCount)
        // Without a layout pass the list has no row views, so getChildAt would find nothing.
        list.layout(0, 0, 1080, 1920)
        assertEquals("How do I order a plant?", (list.getChildAt(2).findViewById<TextView>(R.id.textViewGroup)).text.toString())
        list.expandGroup(2)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        // Measure and layout run again so the expanded group's answer row exists. It sits right
        // after group 2, at view index 3.
        list.layout(0, 0, 1080, 1920)
        val answer = list.getChildAt(3).findViewById<TextView>(R.id.textViewChild).text.toString()
        assertTrue(answer, answer.startsWith("Open the store, pick a plant"))

        activity.findViewById<View>(R.id.telegrambtn).performClick()
        // nextStartedActivity takes the intent off the queue, so the next read gets the WhatsApp
        // intent.
        val telegram = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, telegram.action)
        assertEquals("https://t.me/examplesupport", telegram.dataString)
        activity.findViewById<View>(R.id.whatsappbtn).performClick()
        val whatsApp = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, whatsApp.action)
        assertEquals("https://wa.me/message/EXAMPLE00000000", whatsApp.dataString)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
