/*
 * Fragment extension properties for the ask-question layout. Each read calls requireView() and
 * then findViewById, so it repeats the lookup every time. It throws IllegalStateException while
 * the fragment has no view, which is before onCreateView returns or after onDestroyView.
 */
package kotlinx.android.synthetic.main.fragment_ask_question_forum

import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.green.planto.R

// The views of fragment_ask_question_forum as the Kotlin Android Extensions plugin exposed them to a Fragment.

val Fragment.editText: AppCompatEditText get() = requireView().findViewById(R.id.editText)
val Fragment.textRemainChar: TextView get() = requireView().findViewById(R.id.textRemainChar)
val Fragment.confirmQuestionBtn: MaterialButton get() = requireView().findViewById(R.id.confirmQuestionBtn)
val Fragment.spinner: Spinner get() = requireView().findViewById(R.id.spinner)
val Fragment.imageCancel: ImageView get() = requireView().findViewById(R.id.imageCancel)
/**
 * Declared as a MaterialButton, not an ImageView, so callers get the button's API.
 */
val Fragment.imageAttach: MaterialButton get() = requireView().findViewById(R.id.imageAttach)
val Fragment.imageSelected: ImageView get() = requireView().findViewById(R.id.imageSelected)
