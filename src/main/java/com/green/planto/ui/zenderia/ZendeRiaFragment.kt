/*
 * Shows a half gauge that follows the device's light sensor and walks the user through a short
 * questionnaire whose last answer loads suggested plants into a list. onCreateView inflates the
 * layout, keeps the gauge and registers for light readings, and setupViews wires every button to
 * the single onClick dispatcher, sets up the gauge bands and starts observing the view model's
 * feed response. onClick moves the questionnaire forward by hiding one button group and showing
 * the next, and records the chosen location and care level in public fields. Tapping a row of the
 * resulting list navigates to that plant's info screen.
 */
package com.green.planto.ui.zenderia

import android.content.Context
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import app.billing.sku.ZenderiaInfoDialog
import app.listener.ItemClickListener
import app.listener.ValueCallback
import app.feed.adapter.FeedsViewModel
import app.zenderia.PlantsAdapter
import app.zenderia.PlantsObserver

import com.ekn.gruzer.gaugelibrary.HalfGauge
import com.ekn.gruzer.gaugelibrary.Range
import com.green.planto.R
import com.green.planto.models.FeedsDataRow
import com.green.planto.ui.BaseFragment
import com.green.planto.ui.MainActivity

import kotlinx.android.synthetic.main.fragment_lux_meter.*

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

/**
 * Implements SensorEventListener to receive light readings directly, View.OnClickListener so one
 * onClick handles every button, and ItemClickListener to react to rows of the plant list.
 */
class ZendeRiaFragment : BaseFragment(), SensorEventListener, KoinComponent,
    View.OnClickListener, ValueCallback<Unit>,
    ItemClickListener<FeedsDataRow>{
    /**
     * Assigned in onCreateView; any access before that throws, and onSensorChanged only runs after
     * registration, which happens after this assignment.
     */
    private lateinit var halfGauge: HalfGauge
    private var sensorManager: SensorManager? = null
    /**
     * Stays null when getDefaultSensor finds no light sensor on the device.
     */
    private var lightSensor : Sensor? = null

    @JvmField var resultsVisible = false
    /**
     * Set to 1, 2 or 3 by the three care-level buttons; remains DEFAULT_STATE until one is
     * pressed.
     */
    @JvmField var conditionStep = DEFAULT_STATE
    /**
     * Set to 0 for inside and 1 for outside, so an inside answer holds the same value as
     * DEFAULT_STATE.
     */
    @JvmField var careLocation = DEFAULT_STATE
    private var lastLux = 0f


    /**
     * Resolved lazily by Koin on first access, so the parametersOf block and its requireContext
     * call run only then, which requires the fragment to be attached.
     */
    private val infoDialog by inject<ZenderiaInfoDialog> {
        parametersOf(requireContext() , this)
    }

    private val feedsViewModel : FeedsViewModel by viewModel()

    @JvmField var plantListAdapter : PlantsAdapter? = null

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        sensor.type
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * For TYPE_LIGHT the first value is ambient illuminance in lux; a reading of 15000 moves the
     * needle into the second band.
     */
    override fun onSensorChanged(event: SensorEvent) {
        if(event.sensor.type == Sensor.TYPE_LIGHT){
            lastLux = event.values[0]
            halfGauge.value = lastLux.toDouble()
        }
    }

    override fun setupViews() {
        imageHelp.setOnClickListener(this)
        beginningInvestigation.setOnClickListener(this)
        imageDrawer.setOnClickListener(this)
        btnInsideHome.setOnClickListener(this)
        btnOutSideHome.setOnClickListener(this)
        btnAlwaysBroken.setOnClickListener(this)
        btnSomewhatGood.setOnClickListener(this)
        btnExpert.setOnClickListener(this)
        btnSunny.setOnClickListener(this)
        btnPartlySunny.setOnClickListener(this)
        btnNoLight.setOnClickListener(this)
        btnWet.setOnClickListener(this)
        btnMild.setOnClickListener(this)
        btnDry.setOnClickListener(this)

        // Three contiguous 10000-lux bands covering 0 to 30000, matching the minValue and maxValue
        // set below.
        val segment1 = Range().also {
            it.color = Color.parseColor("#fcfff6")
            it.from = 0.0
            it.to = 10000.0
        }

        val segment2 = Range().also {
            it.color = Color.parseColor("#d2eea3")
            it.from = 10000.0
            it.to = 20000.0
        }

        val segment3 = Range().also {
            it.color = Color.parseColor("#87a55d")
            it.from = 20000.0
            it.to = 30000.0
        }

        halfGauge.addRange(segment1)
        halfGauge.addRange(segment2)
        halfGauge.addRange(segment3)
        halfGauge.minValue = 0.0
        halfGauge.maxValue = 30000.0

        recyclerPlants.apply { layoutManager = LinearLayoutManager(context) }
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
        // PlantsObserver is given this fragment.
        feedsViewModel.feedsResponse.observe(viewLifecycleOwner, PlantsObserver(this))
    }

    /**
     * The questionnaire runs in order: location, care level, light, climate, then results. Each
     * step swaps button groups and changes the prompt text.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.imageHelp -> {
                infoDialog.show()
            }
            R.id.imageDrawer -> {
                openDrawer()
            }
            // Replaces the intro cards with the questionnaire card.
            R.id.beginningInvestigation -> {
                cardZendeRia.visibility = View.GONE
                cardViewFindPlant.visibility = View.GONE
                cardViewFindCondition.visibility = View.VISIBLE
            }
            R.id.btnInsideHome -> {
                // inside
                textViewCondition.text = getString(R.string.yourCareOfPlants)
                careLocation = 0
                btnInsideHome.visibility = View.GONE
                btnOutSideHome.visibility = View.GONE
                btnAlwaysBroken.visibility = View.VISIBLE
                btnSomewhatGood.visibility = View.VISIBLE
                btnExpert.visibility = View.VISIBLE
            }
            R.id.btnOutSideHome -> {
                // outside
                textViewCondition.text = getString(R.string.yourCareOfPlants)
                careLocation = 1
                btnInsideHome.visibility = View.GONE
                btnOutSideHome.visibility = View.GONE
                btnAlwaysBroken.visibility = View.VISIBLE
                btnSomewhatGood.visibility = View.VISIBLE
                btnExpert.visibility = View.VISIBLE
            }
            R.id.btnAlwaysBroken -> {
                // Always broken
                conditionStep = 1
                textViewCondition.text = getString(R.string.howMuchLight)
                btnAlwaysBroken.visibility = View.GONE
                btnSomewhatGood.visibility = View.GONE
                btnExpert.visibility = View.GONE
                btnSunny.visibility = View.VISIBLE
                btnPartlySunny.visibility = View.VISIBLE
                btnNoLight.visibility = View.VISIBLE
            }
            R.id.btnSomewhatGood -> {
                // Somewhat Good
                conditionStep = 2
                textViewCondition.text = getString(R.string.howMuchLight)
                btnAlwaysBroken.visibility = View.GONE
                btnSomewhatGood.visibility = View.GONE
                btnExpert.visibility = View.GONE
                btnSunny.visibility = View.VISIBLE
                btnPartlySunny.visibility = View.VISIBLE
                btnNoLight.visibility = View.VISIBLE
            }
            R.id.btnExpert -> {
                // Expert
                conditionStep = 3
                textViewCondition.text = getString(R.string.howMuchLight)
                btnAlwaysBroken.visibility = View.GONE
                btnSomewhatGood.visibility = View.GONE
                btnExpert.visibility = View.GONE
                btnSunny.visibility = View.VISIBLE
                btnPartlySunny.visibility = View.VISIBLE
                btnNoLight.visibility = View.VISIBLE
            }

            // All three light answers advance the same way, and none of them is stored.
            R.id.btnSunny, R.id.btnPartlySunny, R.id.btnNoLight -> {
                textViewCondition.text = getString(R.string.weatherOfCity)
                btnSunny.visibility = View.GONE
                btnPartlySunny.visibility = View.GONE
                btnNoLight.visibility = View.GONE
                btnWet.visibility = View.VISIBLE
                btnMild.visibility = View.VISIBLE
                btnDry.visibility = View.VISIBLE
            }

            // Final step: shows the list and requests data. fetchAllFeeds takes no arguments, so
            // the stored answers do not go into the request, and results reach the list through
            // the observer set in setupViews.
            R.id.btnWet, R.id.btnMild, R.id.btnDry -> {
                textViewCondition.text = getString(R.string.suggetedPlants)
                btnWet.visibility = View.GONE
                btnMild.visibility = View.GONE
                btnDry.visibility = View.GONE
                recyclerPlants.visibility = View.VISIBLE
                feedsViewModel.fetchAllFeeds()
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_lux_meter,container , false)
        halfGauge = view.findViewById<View>(R.id.halfGauge) as HalfGauge
        sensorManager = requireActivity().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Force-unwrapping is sound here because sensorManager was assigned on the line above.
        lightSensor = sensorManager!!.getDefaultSensor(Sensor.TYPE_LIGHT)
        sensorManager!!.registerListener(this, lightSensor , SensorManager.SENSOR_DELAY_NORMAL)
        return view
    }

    override fun onResume() {
        super.onResume()
        // Registers again here because onPause unregisters, so readings resume each time the
        // fragment returns to the foreground.
        sensorManager?.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL)
        (requireActivity() as MainActivity).showBottomBar()
        (requireActivity() as MainActivity).showForumFab()
        // When resultsVisible is true, puts the layout back into the results state: the list and
        // questionnaire card are shown, the other cards and the location buttons are hidden, and
        // the prompt is set to the suggestions text.
        if(resultsVisible){
            recyclerPlants.visibility = View.VISIBLE
            cardViewFindCondition.visibility = View.VISIBLE
            cardViewFindPlant.visibility = View.GONE
            cardZendeRia.visibility = View.GONE
            btnInsideHome.visibility = View.GONE
            btnOutSideHome.visibility = View.GONE
            textViewCondition.text = getString(R.string.suggetedPlants)
        }
    }

    override fun onPause() {
        // Unregistering before super.onPause stops sensor callbacks while the fragment is not in
        // the foreground.
        sensorManager?.unregisterListener(this)
        super.onPause()
    }

    override fun accept(value: Unit) {
    }

    /**
     * Passes the tapped row as the argument of the generated navigation action to the plant info
     * screen.
     */
    override fun onItemClick(view: View, position: Int, value: FeedsDataRow) {
        findNavController().navigate(
            ZendeRiaFragmentDirections.actionZendeRiaFragmentToPlantInfoFragment(value))
    }
}
