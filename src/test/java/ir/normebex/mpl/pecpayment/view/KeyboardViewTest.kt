package ir.normebex.mpl.pecpayment.view

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.EditText
import androidx.test.platform.app.InstrumentationRegistry
import com.green.planto.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** KeyboardView as the card-to-card dialog uses it: keys go to the active field, full fields move on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KeyboardViewTest {

    @Test
    fun keysFillTheActiveFieldAndAFullFieldMovesToTheNext() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val keyboard = KeyboardView(activity).apply { setKeyboardForCTC(); showFields() }
        activity.setContentView(keyboard)
        fun type(keys: String) = keys.forEach {
            keyboard.findViewById<View>(if (it == '<') R.id.t9_key_backspace else CardPaymentTest.KEYS[it - '0']).performClick()
        }

        // the 13th PIN digit moves on to CVV2, the 4th CVV2 digit to the month, the 2nd month digit to the year
        keyboard.findViewById<EditText>(R.id.password_field).performClick()
        type("1234567890123" + "4321" + "09" + "055<")
        assertEquals(listOf("1234567890123", "4321", "09", "05"), listOf(keyboard.password, keyboard.cvv2, keyboard.month, keyboard.year))
        keyboard.findViewById<View>(R.id.t9_key_clear).performClick()
        assertEquals("", keyboard.year)
    }
}
