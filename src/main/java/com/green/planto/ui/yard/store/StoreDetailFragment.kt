/*
 * Shows one store plant taken from the navigation arguments, with its image, name, struck-through
 * original price, discounted price and stock, and takes an order for it. setupViews fills the
 * views from getArgs().storeDataRow, limits the quantity picker to 1 to 20 and observes
 * buyPlantsResult through StoreDetailObserver on the view lifecycle. The order button calls
 * buyPlants in lifecycleScope only when all four text fields are non-empty, and orderCount is sent
 * as the quantity. The activity's bottom bar is hidden while views are set up and shown again in
 * onStop.
 */
package com.green.planto.ui.yard.store

import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import com.green.planto.R.id as AppIds
import app.store.callbacks.StoreDetailFragmentArgs
import app.store.callbacks.StoreDetailObserver
import app.store.callbacks.StoreDetailQuantityListener
import app.store.callbacks.StoreViewModel
import app.store.callbacks.buyPlants
import app.plant.core.util.loadImageFromUrl
import com.green.planto.R
import com.green.planto.models.Order
import com.green.planto.ui.BaseFragment
import com.green.planto.ui.MainActivity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment for plant information and order form
 */
class StoreDetailFragment : BaseFragment(), View.OnClickListener {

    /**
     * These arguments are read lazily from the fragment's arguments on first access, and getArgs
     * hands them to other code.
     */
    private val navArgs by navArgs<StoreDetailFragmentArgs>()

    override fun setupViews() {
        (requireActivity() as MainActivity).hideBottomBar()

        // In this layout btnEnterStore is the order button handled in onClick, and tapping the
        // plant image opens the full photo.
        requireView().findViewById<Button>(AppIds.btnEnterStore).setOnClickListener(this)

        requireView().findViewById<ImageView>(AppIds.imagePlants).setOnClickListener(this)

        val picker = requireView().findViewById<NumberPicker>(AppIds.editOrderCount)
        // The quantity range is 1 to 20, and its minimum matches orderCount's starting value, so
        // an untouched picker orders one plant.
        picker.maxValue = 20
        picker.minValue = 1
        picker.setOnValueChangedListener(
                StoreDetailQuantityListener(
                        this
                )
        )

        /**
         * Show plant image
         */
        requireView().findViewById<ImageView>(AppIds.imagePlants).apply {
            // The image comes from the row's main_image, with R.drawable.ic_plant passed alongside
            // it to the loader.
            requireContext().loadImageFromUrl(this, getArgs().storeDataRow.main_image, R.drawable.ic_plant)
        }

        /**
         * Show plant name
         */
        requireView().findViewById<TextView>(AppIds.textPlantName).apply { text = getArgs().storeDataRow.name }

        /**
         * Show plant price
         */
        requireView().findViewById<TextView>(AppIds.textPriceReal).apply {
            text = " قیمت: ${getArgs().storeDataRow.price} تومان"
        }

        requireView().findViewById<TextView>(AppIds.textPriceOff).apply {
            // The discounted price uses integer maths on the price and discount strings, price -
            // discount * price / 100, and the division truncates. For price 999 and discount 10:
            // 10 * 999 = 9990, 9990 / 100 = 99, so 900 is shown. A null price or discount throws
            // at !!, and non-numeric text makes parseInt throw NumberFormatException.
            text =
                    "قیمت جدید: ${Integer.parseInt(getArgs().storeDataRow.price!!) - (Integer.parseInt(getArgs().storeDataRow.discount!!) * Integer.parseInt(
                        getArgs().storeDataRow.price!!
                    ) / 100)} تومان"
        }

        /**
         * Show plant stock count
         */
        requireView().findViewById<TextView>(AppIds.textCount).apply {
            text = " موجودی: ${getArgs().storeDataRow.count} عدد"
        }

        /**
         * Cut on price text
         */
        requireView().findViewById<TextView>(AppIds.textPriceReal).apply { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }

        /**
         * Observe order result
         */
        storeViewModel.buyPlantsResult.observe(viewLifecycleOwner, StoreDetailObserver(this))

    }

    /**
     * The result observer above uses this fragment's view lifecycle as owner, so it is removed
     * when the view is destroyed.
     */
    private val storeViewModel by viewModel<StoreViewModel>()

    @JvmField var orderCount: Int = 1

    override fun onClick(view: View?) {
        when (view?.id) {
            /**
             * btnEnterStore handler that used to order a plant
             */
            R.id.btnEnterStore -> {
                // Every field, the description included, must be non-empty, or no request is
                // started and a toast message is shown instead.
                if (!TextUtils.isEmpty(requireView().findViewById<EditText>(AppIds.editTransferee).text) &&
                        !TextUtils.isEmpty(requireView().findViewById<EditText>(AppIds.editMobileTransferee).text) &&
                        !TextUtils.isEmpty(requireView().findViewById<EditText>(AppIds.editAddress).text) &&
                        !TextUtils.isEmpty(requireView().findViewById<EditText>(AppIds.editDescription).text)
                ) {
                    // The call runs in the fragment's lifecycleScope, so it is cancelled if the
                    // fragment is destroyed, and a null product id throws at !! inside the
                    // coroutine.
                    lifecycleScope.launch { storeViewModel.buyPlants(
                            getArgs().storeDataRow.id!!,
                            Order(
                                    requireView().findViewById<EditText>(AppIds.editTransferee).text.toString(),
                                    requireView().findViewById<EditText>(AppIds.editMobileTransferee).text.toString(),
                                    requireView().findViewById<EditText>(AppIds.editAddress).text.toString(),
                                    requireView().findViewById<EditText>(AppIds.editDescription).text.toString(),
                                    orderCount.toString()
                            )
                    ) }
                } else {
                    // if any field is empty
                    toastHelper.showMessage("لطفا تمامی فیلد ها رو پر کنید")
                }
            }
            /**
             * Navigate to the store photo dialog to see plant image
             */
            R.id.imagePlants -> {
                val value = getArgs().storeDataRow.main_image.toString()
                // The photo dialog receives the image value under the "photo" key.
                val bundle = bundleOf("photo" to value)
                NavHostFragment.findNavController(this).navigate(
                        R.id.action_storeDetailFragment_to_storePhotoDialog,
                        bundle,
                        null
                )
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_store_detail, container, false)
    }

    override fun onStop() {
        // This shows the bottom bar that setupViews hid, whenever this fragment stops.
        super.onStop()
        (requireActivity() as MainActivity).showBottomBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * This returns the lazily parsed navigation arguments, which setupViews and onClick read for
     * the store row.
     */
    fun getArgs(): StoreDetailFragmentArgs {
        return navArgs
    }
}
