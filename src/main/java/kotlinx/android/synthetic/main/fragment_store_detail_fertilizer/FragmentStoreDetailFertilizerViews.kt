/*
 * Fragment extension properties for the fertilizer detail layout: the product image and texts, an
 * order count picker and three delivery fields. Each is a fresh lookup through requireView(), so
 * it works only between onCreateView and onDestroyView.
 */
package kotlinx.android.synthetic.main.fragment_store_detail_fertilizer

import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.green.planto.R

// The views of fragment_store_detail_fertilizer as the Kotlin Android Extensions plugin exposed them to a Fragment.

val Fragment.btnEnterStore: Button get() = requireView().findViewById(R.id.btnEnterStore)
val Fragment.imageFertilizer: ImageView get() = requireView().findViewById(R.id.imageFertilizer)
/**
 * The declared type is NumberPicker, so the order count is read with getValue, bounded by the
 * picker's min and max values, rather than parsed from text.
 */
val Fragment.editOrderCount: NumberPicker get() = requireView().findViewById(R.id.editOrderCount)
val Fragment.textFertilizerName: TextView get() = requireView().findViewById(R.id.textFertilizerName)
val Fragment.textDescriptionFertilizer: TextView get() = requireView().findViewById(R.id.textDescriptionFertilizer)
val Fragment.textUse: TextView get() = requireView().findViewById(R.id.textUse)
val Fragment.textPrice: TextView get() = requireView().findViewById(R.id.textPrice)
val Fragment.textAnalysis: TextView get() = requireView().findViewById(R.id.textAnalysis)
/**
 * These delivery fields are plain EditText views, so these getters pass on whatever text the user
 * typed without checking it.
 */
val Fragment.editTransferee: EditText get() = requireView().findViewById(R.id.editTransferee)
val Fragment.editMobileTransferee: EditText get() = requireView().findViewById(R.id.editMobileTransferee)
val Fragment.editAddress: EditText get() = requireView().findViewById(R.id.editAddress)
