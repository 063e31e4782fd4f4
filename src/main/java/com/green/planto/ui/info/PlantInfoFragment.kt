/*
 * Shows one plant's details, passed in as a navigation argument, and sends taps either to
 * navigation or to the feeds view model. setupViews wires the click listeners, fills the text
 * fields and the image slider from the row, and asks the view model whether the row is already
 * stored; the answer comes back through rowExists to PlantInfoObserver. The add-to-yard tap
 * inserts the row, the buy buttons open the store, and a tapped slide opens its picture in a
 * dialog through onItemClick. onResume hides MainActivity's bottom bar and onStop shows it again.
 */
package com.green.planto.ui.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import app.listener.ItemClickListener
import app.feed.adapter.FeedsViewModel
import app.info.observers.PlantInfoFragmentArgs
import app.info.observers.PlantInfoObserver

import com.denzcoskun.imageslider.models.SlideModel

import com.denzcoskun.imageslider.constants.ScaleTypes
import com.green.planto.R
import com.green.planto.ui.BaseFragment
import com.green.planto.ui.MainActivity

import kotlinx.android.synthetic.main.plant_info_fragment.*

import org.koin.androidx.viewmodel.ext.android.viewModel

class PlantInfoFragment : BaseFragment(), View.OnClickListener, ItemClickListener<Any?> {

    /**
     * Reads feedsDataRow lazily from the fragment's arguments, and every handler below uses that
     * same row.
     */
    private val args by navArgs<PlantInfoFragmentArgs>()
    private val feedsViewModel: FeedsViewModel by viewModel()
    /**
     * Holds the slides shown in imageSlider and is cleared before each refill, so running
     * setupViews again does not add the same pictures twice.
     */
    private val sliderItems: ArrayList<SlideModel> = arrayListOf()

    override fun setupViews() {
        imageAddToYard.setOnClickListener(this)
        buttonBuyPlant.setOnClickListener(this)
        buttonBuyFertilizer.setOnClickListener(this)
        // The row must carry an id, because a null id throws here before any view is filled.
        val id = args.feedsDataRow.id!!
        // The answer is not returned here; it arrives later through rowExists, which is observed
        // at the end of this method.
        feedsViewModel.checkRowExists(id)
        // The plant details are only filled in when the plant has pictures
        if(args.feedsDataRow.pics != null) {
            textPlantName.text = args.feedsDataRow.name
            textPlantScientificName.text = args.feedsDataRow.sciName
            // The minimum and maximum are passed in that order as the format arguments of the
            // string resource, and the three lines below do the same for light, temperature and
            // humidity.
            textWatering.text = getString(R.string.watering, args.feedsDataRow.waterMin, args.feedsDataRow.waterMax)
            textLight.text = getString(R.string.lightening, args.feedsDataRow.lightMin, args.feedsDataRow.lightMax)
            textTemperature.text = getString(R.string.temperature, args.feedsDataRow.tempMin, args.feedsDataRow.tempMax)
            textHumidity.text = getString(R.string.humidity, args.feedsDataRow.humidityMin, args.feedsDataRow.humidityMax)
            textLightDescription.text = args.feedsDataRow.howToLight
            textWateringDescription.text = args.feedsDataRow.howToWater
            textSuitableSoilDescription.text = args.feedsDataRow.howToSoil
            textDescription.text = args.feedsDataRow.description

            sliderItems.clear()
            args.feedsDataRow.pics?.forEach {
                sliderItems.add(SlideModel(it, ScaleTypes.FIT))
            }
            imageSlider.setImageList(sliderItems)
            // A tapped slide opens that picture (onItemClick).
            imageSlider.setItemClickListener { position -> onItemClick(imageSlider, position, args.feedsDataRow.pics) }
        }
        // Observing with viewLifecycleOwner stops delivery once this fragment's view is destroyed,
        // and the observer gets this fragment to act on.
        feedsViewModel.rowExists.observe(viewLifecycleOwner, PlantInfoObserver(this))
    }

    override fun onItemClick(view: View, position: Int, data: Any?) {
        // data is the pics list passed by the slider listener, so the position indexes into it:
        // with pics ["a", "b"], position 1 sends "b" to the photo dialog.
        val dataCheckedList = data as ArrayList<String>?
        logDebug(dataCheckedList?.get(position).toString())
        val action = PlantInfoFragmentDirections.actionPlantInfoFragmentToPlantPhotoDetailDialog(dataCheckedList?.get(position).toString())
        findNavController().navigate(action)
    }

    override fun onClick(v: View?) {
        // A null view or any other id matches no branch and does nothing.
        when (v?.id) {
            R.id.imageAddToYard -> {
                val feedsDataRow = args.feedsDataRow
                // The toast is shown right after the insert call, without waiting for any result
                // from the view model.
                feedsViewModel.insertFeedsDataRow(feedsDataRow)
                toastHelper.showMessage(getString(R.string.plantAddedToMyYard))
            }
            R.id.buttonBuyPlant -> {
                val action = PlantInfoFragmentDirections.actionPlantInfoFragmentToStoreFragment()
                findNavController().navigate(action)
            }
            R.id.buttonBuyFertilizer -> {
                val action = PlantInfoFragmentDirections.actionPlantInfoFragmentToStoreFragmentFertilizer()
                findNavController().navigate(action)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.plant_info_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // The type check comes before the cast, so in any other host activity the bar is left
        // alone.
        if(requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).hideBottomBar()
        }
    }

    /**
     * This undoes the hiding done in onResume, so the bar comes back whenever this screen stops
     * being visible.
     */
    override fun onStop() {
        super.onStop()
        if(requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).showBottomBar()
        }
    }
}
