/*
 * Fragment extension properties for the login layout, each a fresh requireView().findViewById
 * lookup that works only while the fragment's view exists. Here editText is a PinEntryEditText,
 * while the same name in fragment_ask_question_forum is an AppCompatEditText, so the import
 * decides which one a caller gets.
 */
package kotlinx.android.synthetic.main.fragment_login

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alimuzaffar.lib.pin.PinEntryEditText
import com.green.planto.R

// The views of fragment_login as the Kotlin Android Extensions plugin exposed them to a Fragment.

val Fragment.editText: PinEntryEditText get() = requireView().findViewById(R.id.editText)
val Fragment.textEnterNumber: TextView get() = requireView().findViewById(R.id.textEnterNumber)
val Fragment.textResult: TextView get() = requireView().findViewById(R.id.textResult)
val Fragment.textChangeNumber: TextView get() = requireView().findViewById(R.id.textChangeNumber)
val Fragment.textResend: TextView get() = requireView().findViewById(R.id.textResend)
val Fragment.textError: TextView get() = requireView().findViewById(R.id.textError)
val Fragment.textConfirm: TextView get() = requireView().findViewById(R.id.textConfirm)
val Fragment.terms: TextView get() = requireView().findViewById(R.id.terms)
