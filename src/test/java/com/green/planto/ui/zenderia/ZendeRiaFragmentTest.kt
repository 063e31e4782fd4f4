/*
 * A single test opens the plant finder from the drawer with a fake light sensor registered in the
 * shadow SensorManager, pushes one reading and checks the gauge. It then opens and closes the help
 * dialog, answers the questions with button taps, and compares the suggested list with names drawn
 * from the stub server's plants.json, filtered on difficulty 2 and placement 1 in file order.
 * Tapping the first suggestion must open plant info for that plant.
 */
package com.green.planto.ui.zenderia

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.billing.sku.ZenderiaInfoDialog
import app.zenderia.PlantsAdapter
import com.ekn.gruzer.gaugelibrary.HalfGauge
import com.google.gson.JsonParser
import com.green.planto.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import testing.openFromDrawer
import testing.openSignedIn
import testing.waitFor
import java.io.File
import testing.ServerTest

/** The plant finder from the drawer: the light meter, the help dialog, the questions and their plants. */
@RunWith(RobolectricTestRunner::class)
class ZendeRiaFragmentTest : ServerTest() {

    @Test
    fun lightMeterQuestionsAndSuggestedPlants() {
        val activity = openSignedIn(server)
        val sensors = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT)
        // The sensor is added before the screen opens, so the screen finds a light sensor when it
        // starts.
        shadowOf(sensors).addSensor(light)
        openFromDrawer(activity, R.id.zendeRiaFragment)
        assertEquals(R.id.zendeRiaFragment, activity.navController.currentDestination?.id)

        // One reading of 1234 lux; the timestamp has no effect on the test.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(light).setValues(floatArrayOf(1234f)).setTimestamp(1).build())
        // 1234 is exact both as a float and as a double, so a delta of 0 works.
        assertEquals(1234.0, activity.findViewById<HalfGauge>(R.id.halfGauge).value, 0.0)

        activity.findViewById<View>(R.id.imageHelp).performClick()
        val help = ShadowDialog.getLatestDialog()
        // The dialog is matched by type and must be showing before it is dismissed.
        assertTrue(help is ZenderiaInfoDialog && help.isShowing)
        help.dismiss()

        // outside, somewhat good care (2), partly sunny, mild
        for (id in listOf(R.id.beginningInvestigation, R.id.btnOutSideHome, R.id.btnSomewhatGood, R.id.btnPartlySunny, R.id.btnMild)) {
            // Each answer is tapped in turn, beginning with the button that starts the questions.
            activity.findViewById<View>(id).performClick()
        }
        // Only difficulty and placement are filtered, so the light and temperature answers are
        // expected not to narrow the list; the file's order must match the adapter's.
        val expected = JsonParser.parseString(File("stubs/server/data/plants.json").readText()).asJsonArray
            .map { it.asJsonObject }.filter { it["difficulty"].asInt == 2 && it["placement"].asInt == 1 }.map { it["name"].asString }
        val recycler = activity.findViewById<RecyclerView>(R.id.recyclerPlants)
        waitFor(50) { recycler.adapter != null && recycler.findViewHolderForAdapterPosition(0) != null }
        assertEquals(expected, (recycler.adapter as PlantsAdapter).plants.map { it.name })
        // The heading switches to the suggested-plants text once results are shown.
        assertEquals(activity.getString(R.string.suggetedPlants), activity.findViewById<TextView>(R.id.textViewCondition).text.toString())

        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.plantInfoFragment, activity.navController.currentDestination?.id)
        // Plant info shows the first suggested plant's name.
        assertEquals(expected[0], activity.findViewById<TextView>(R.id.textPlantName).text.toString())
    }
}
