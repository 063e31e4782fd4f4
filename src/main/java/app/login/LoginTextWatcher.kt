/*
 * Enables the confirm button only while the typed text has exactly the length the current login
 * step expects, and disables and dims it otherwise.
 */
package app.login

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.green.planto.R.id as AppIds
import com.green.planto.ui.login.LoginFragment

class LoginTextWatcher(private val fragment: LoginFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val textLength = s.length

        // Say numberMaxLength is 10 in EnterNumber: the 10th character enables the button, while 9
        // or 11 characters disable it because the test is ==; any other step always disables it.
        if (fragment.currentStep == LoginFragment.Step.EnterNumber && textLength == fragment.numberMaxLength ||
            fragment.currentStep == LoginFragment.Step.EnterOTP && textLength == fragment.otpLength) {
            // The !! throws if the fragment has no view when the text changes.
            val textConfirm = fragment.view?.findViewById<TextView>(AppIds.textConfirm)!!
            textConfirm.isEnabled = true
            textConfirm.alpha = 1.0f
        } else {
            val textConfirm = fragment.view?.findViewById<TextView>(AppIds.textConfirm)!!
            textConfirm.isEnabled = false
            textConfirm.alpha = 0.5f
        }
    }

    override fun afterTextChanged(s: Editable) {}
}
