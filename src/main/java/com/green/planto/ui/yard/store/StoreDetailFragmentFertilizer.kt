/*
 * Shows one fertilizer's details, taken from its navigation arguments, and lets the user order it.
 * setupViews wires clicks, sets up a quantity picker whose changes go to
 * FertilizerDetailQuantityListener, fills the text views from args.fertilizerDataRow, and observes
 * the view model's purchase result through FertilizerDetailObserver. onClick either checks the
 * three recipient fields and launches buyFertilizer with an Order that carries orderCount, or
 * opens a photo dialog with the image URL.
 */
package com.green.planto.ui.yard.store

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.store.callbacks.FertilizerDetailObserver
import app.store.callbacks.FertilizerDetailQuantityListener
import app.store.callbacks.StoreDetailFertilizerFragmentArgs
import app.store.callbacks.StoreViewModel
import app.store.callbacks.buyFertilizer
import app.plant.core.util.loadImageFromUrl
import com.green.planto.R
import com.green.planto.models.Order
import com.green.planto.ui.BaseFragment
import kotlinx.android.synthetic.main.fragment_store_detail_fertilizer.*
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class StoreDetailFragmentFertilizer : BaseFragment(), View.OnClickListener {

    companion object {
        /**
         * Base for orderCount's starting value: 0 + 1 gives 1.
         */
        const val UNSET_VALUE = 0
    }

    val args: StoreDetailFertilizerFragmentArgs by navArgs()
    @JvmField var orderCount = UNSET_VALUE + 1
    private val storeViewModel: StoreViewModel by viewModel()

    override fun setupViews() {
        btnEnterStore.setOnClickListener(this)
        imageFertilizer.setOnClickListener(this)

        // The picker offers only 1 to 20 inclusive, so it never offers zero.
        editOrderCount.maxValue = 20
        editOrderCount.minValue = 1
        editOrderCount.setOnValueChangedListener(
            FertilizerDetailQuantityListener(
                this
            )
        )

        // Shows the fertilizer's main image, with a placeholder
        requireContext().loadImageFromUrl(imageFertilizer,
            args.fertilizerDataRow.main_image,
            R.drawable.ic_plant
        )

        textFertilizerName.text =
            args.fertilizerDataRow.name
        textDescriptionFertilizer.text =
            args.fertilizerDataRow.description
        // Each label joins fixed caption text with a row field; Kotlin string concatenation turns
        // a null field into the text "null".
        textUse.text =
            "طریقه مصرف: \n" + args.fertilizerDataRow.use
        textPrice.text =
            " قیمت: " + args.fertilizerDataRow.price + " تومان"
        textAnalysis.text =
            "ترکیبات:  \n" + args.fertilizerDataRow.analysis

        // Observed with the view lifecycle owner, so delivery stops when this fragment's view is
        // destroyed.
        storeViewModel.buyFertilizerResult.observe(viewLifecycleOwner, FertilizerDetailObserver(this))
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnEnterStore -> {
                // Valid only when all three fields are non-empty; TextUtils.isEmpty counts only
                // null or zero length as empty, so whitespace-only input passes.
                val isValid = !(TextUtils.isEmpty(editTransferee.text) || TextUtils.isEmpty(
                    editMobileTransferee.text
                ) || TextUtils.isEmpty(editAddress.text))

                if (!isValid) {
                    toastHelper.showMessage("لطفا تمامی فیلد ها رو پر کنید")
                } else {
                    // Runs in the fragment's lifecycleScope, so it is cancelled when the fragment
                    // is destroyed; the purchase result reaches the UI through the
                    // buyFertilizerResult observer. The id!! throws NullPointerException if the
                    // row has no id.
                    lifecycleScope.launch { storeViewModel.buyFertilizer(
                        args.fertilizerDataRow.id!!, Order(
                            editTransferee.text.toString(),
                            editMobileTransferee.text.toString(),
                            editAddress.text.toString(),
                            null,
                            orderCount.toString()
                        )
                    ) }
                }
            }
            R.id.imageFertilizer -> {
                val navController = findNavController()
                val bundle = Bundle()
                // The image URL travels under the "photo" key; toString() turns a null main_image
                // into the text "null".
                bundle.putString("photo", args.fertilizerDataRow.main_image.toString())
                navController.navigate(
                    R.id.action_storeDetailFragmentFertilizer_to_storePhotoFertilizerDialog,
                    bundle,
                    null
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_store_detail_fertilizer, container, false)
    }
}
