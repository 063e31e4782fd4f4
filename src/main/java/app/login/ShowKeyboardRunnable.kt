/*
 * Asks InputMethodManager to show the soft keyboard for the login fragment's editText when run.
 */
package app.login

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.green.planto.R.id as AppIds
import com.green.planto.ui.login.LoginFragment

class ShowKeyboardRunnable(private val fragment: LoginFragment) : Runnable {
    override fun run() {
        val editText = fragment.view?.findViewById<EditText>(AppIds.editText)
        // requireActivity throws when the fragment has no activity; the catch prints that stack
        // trace instead of letting it escape run.
        try {
            val imm = fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
