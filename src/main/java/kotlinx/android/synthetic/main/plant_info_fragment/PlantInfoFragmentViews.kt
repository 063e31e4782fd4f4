/*
 * Fragment extension properties for the plant info layout: two buy buttons, an add-to-yard image,
 * an image slider and text fields for the name, care needs and descriptions. Each read calls
 * requireView() and findViewById anew, so nothing is cached and reads fail when the fragment has
 * no view.
 */
package kotlinx.android.synthetic.main.plant_info_fragment

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.denzcoskun.imageslider.ImageSlider
import com.green.planto.R

// The views of plant_info_fragment as the Kotlin Android Extensions plugin exposed them to a Fragment.

val Fragment.imageAddToYard: ImageView get() = requireView().findViewById(R.id.imageAddToYard)
val Fragment.buttonBuyPlant: Button get() = requireView().findViewById(R.id.buttonBuyPlant)
val Fragment.buttonBuyFertilizer: Button get() = requireView().findViewById(R.id.buttonBuyFertilizer)
val Fragment.textPlantName: TextView get() = requireView().findViewById(R.id.textPlantName)
val Fragment.textPlantScientificName: TextView get() = requireView().findViewById(R.id.textPlantScientificName)
val Fragment.textWatering: TextView get() = requireView().findViewById(R.id.textWatering)
val Fragment.textLight: TextView get() = requireView().findViewById(R.id.textLight)
val Fragment.textTemperature: TextView get() = requireView().findViewById(R.id.textTemperature)
val Fragment.textHumidity: TextView get() = requireView().findViewById(R.id.textHumidity)
val Fragment.textLightDescription: TextView get() = requireView().findViewById(R.id.textLightDescription)
val Fragment.textWateringDescription: TextView get() = requireView().findViewById(R.id.textWateringDescription)
val Fragment.textSuitableSoilDescription: TextView get() = requireView().findViewById(R.id.textSuitableSoilDescription)
/**
 * Same name, type and id as textDescription in dialog_video, so a file that imports both must
 * qualify one. Each finds the view that carries this id in its own fragment.
 */
val Fragment.textDescription: TextView get() = requireView().findViewById(R.id.textDescription)
val Fragment.imageSlider: ImageSlider get() = requireView().findViewById(R.id.imageSlider)
