/*
 * Fragment extension properties for the lux meter layout: buttons, cards, a plant list and a
 * condition label, each found again by id on every read through requireView(). requireView()
 * throws once the view is destroyed, so reading any of them from a callback that outlives
 * onDestroyView fails.
 */
package kotlinx.android.synthetic.main.fragment_lux_meter

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import com.green.planto.R

// The views of fragment_lux_meter as the Kotlin Android Extensions plugin exposed them to a Fragment.

val Fragment.imageHelp: ImageView get() = requireView().findViewById(R.id.imageHelp)
/**
 * Each property is a lookup, not a field. Storing its result in a local avoids searching the view
 * tree again on repeated access, for example across the many buttons below.
 */
val Fragment.beginningInvestigation: Button get() = requireView().findViewById(R.id.beginningInvestigation)
/**
 * fragment_pests and fragment_video declare this property with the same id and type, so any of
 * those imports finds the same view in a given fragment.
 */
val Fragment.imageDrawer: ImageView get() = requireView().findViewById(R.id.imageDrawer)
val Fragment.btnInsideHome: Button get() = requireView().findViewById(R.id.btnInsideHome)
val Fragment.btnOutSideHome: Button get() = requireView().findViewById(R.id.btnOutSideHome)
val Fragment.btnAlwaysBroken: Button get() = requireView().findViewById(R.id.btnAlwaysBroken)
val Fragment.btnSomewhatGood: Button get() = requireView().findViewById(R.id.btnSomewhatGood)
val Fragment.btnExpert: Button get() = requireView().findViewById(R.id.btnExpert)
val Fragment.btnSunny: Button get() = requireView().findViewById(R.id.btnSunny)
val Fragment.btnPartlySunny: Button get() = requireView().findViewById(R.id.btnPartlySunny)
val Fragment.btnNoLight: Button get() = requireView().findViewById(R.id.btnNoLight)
val Fragment.btnWet: Button get() = requireView().findViewById(R.id.btnWet)
val Fragment.btnMild: Button get() = requireView().findViewById(R.id.btnMild)
val Fragment.btnDry: Button get() = requireView().findViewById(R.id.btnDry)
val Fragment.recyclerPlants: RecyclerView get() = requireView().findViewById(R.id.recyclerPlants)
val Fragment.cardZendeRia: CardView get() = requireView().findViewById(R.id.cardZendeRia)
val Fragment.cardViewFindPlant: CardView get() = requireView().findViewById(R.id.cardViewFindPlant)
val Fragment.cardViewFindCondition: CardView get() = requireView().findViewById(R.id.cardViewFindCondition)
val Fragment.textViewCondition: TextView get() = requireView().findViewById(R.id.textViewCondition)
