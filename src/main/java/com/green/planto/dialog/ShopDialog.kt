/*
 * Builds a purchase bottom sheet from the host activity's SKU list. onViewCreated sorts the SKUs
 * and turns each SKU's developer metadata JSON into colors and a label through parseSkuMetaData.
 * It adds one button per SKU to the linear container, plus a rating button while isGpRated is
 * false. Clicks go to listeners that receive this dialog, and billingListener closes the sheet and
 * notifies callback on a false billing result.
 */
package com.green.planto.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import app.billing.BillingManager
import app.billing.PhotoPreferences
import app.billing.toast.ToastHelper as ShopRepository
import app.billing.sku.ShopPurchaseClickListener
import app.billing.sku.ShopReviewListener
import app.billing.sku.ShopSheetShowListener
import app.billing.sku.SkuMetaComparator
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.green.planto.R
import com.green.planto.interfaces.IOnDialogFragmentDismiss
import com.green.planto.ui.MainActivity
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.util.Collections

class ShopDialog : BottomSheetDialogFragment() {

    private val gson by lazy {
        Gson()
    }

    /**
     * Set in onViewCreated; billingListener reads it, so a billing result must not arrive before
     * the view is created.
     */
    lateinit var callback: IOnDialogFragmentDismiss

    val prefs: PhotoPreferences by inject()

    /**
     * Created on first access, which needs the fragment attached to an activity.
     */
    @JvmField
    val billingClient: Lazy<ReviewManager> = lazy {
        ReviewManagerFactory.create(requireActivity())
    }

    /**
     * Koin resolves this on first access with the current activity as its parameter, so it too
     * must be read only while the fragment is attached.
     */
    @JvmField
    val shopRepository: Lazy<ShopRepository> = inject {
        parametersOf(
            requireActivity()
        )
    }

    class SkuMetaDataTypeToken : TypeToken<ShopDialog.SkuMetaData>()

    @Keep
    data class SkuMetaData(
        val button_color: String?,
        val order: Int,
        val font_color: String?,
        val button_dialog: String?
    ) {
        /**
         * Compares by order alone, so orders 1 and 3 give a negative value and equal orders give 0
         * whatever the colors.
         */
        operator fun compareTo(other: ShopDialog.SkuMetaData): Int = this.order.compareTo(other.order)
    }

    // Applies the bundled font to every TextView in the view tree
    fun applyTypeface(context: Context, v: View) {
        // Groups are recursed into, and Button extends TextView, so the added buttons get the font
        // too. Each call has its own try, so a failure on one TextView, such as a missing asset,
        // is caught there and the walk goes on with its siblings.
        try {
            if (v is ViewGroup) {
                for (i in 0 until v.childCount) {
                    val child = v.getChildAt(i)
                    applyTypeface(context, child)
                }
            } else if (v is TextView) {
                v.typeface = Typeface.createFromAsset(context.assets, "is.ttf")
            }
        } catch (e: Exception) {
        }
    }

    @JvmField
    val billingListener = object : BillingManager.ResultCallback {
        override fun onResult(result: Boolean) {
            // Only a false result closes the sheet; a true result leaves it open.
            if (!result) {
                dismiss()
                callback.onDismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(
            STYLE_NORMAL,
            R.style.CustomBottomSheetDialogTheme
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            setOnShowListener(ShopSheetShowListener(this@ShopDialog))

            // Back press and touches outside the sheet both close it.
            setCancelable(true)

            setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_shop, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The argument must be present and implement IOnDialogFragmentDismiss; otherwise the
        // non-null cast throws before any button is built.
        callback = arguments?.getSerializable("callback") as IOnDialogFragmentDismiss

        val skuList = (requireActivity() as MainActivity).purchaseManager.skuDetailsList
        if (!skuList.isNullOrEmpty()) {
            // Sorts the activity's own list in place, so the new order stays in purchaseManager
            // after the sheet closes.
            Collections.sort(skuList, SkuMetaComparator(
                this@ShopDialog
            )
            )
            skuList.forEach {
                val metaData = it.developerMetadata
                // Malformed metadata makes Gson throw JsonSyntaxException, which is not caught
                // here and propagates out of onViewCreated.
                val skuModel = parseSkuMetaData(metaData)
                val button = Button(requireContext())
                button.apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    // Color.parseColor accepts strings such as #RRGGBB or a named color; any other
                    // value throws IllegalArgumentException.
                    backgroundTintList = ColorStateList.valueOf(Color.parseColor(skuModel.button_color))
                    setTextColor(Color.parseColor(skuModel.font_color))
                    // Converts 16 dp to pixels: density 2.0 gives 32 px and density 1.5 gives 24
                    // px.
                    val padding = (16 * context.resources.displayMetrics.density).toInt()
                    setPadding(padding, padding, padding, padding)
                    text = skuModel.button_dialog
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                    setOnClickListener(ShopPurchaseClickListener(it, this@ShopDialog))
                }
                // Buttons are appended in list order, so the sorted order is the on-screen order,
                // and the rating button comes after them.
                requireView().findViewById<LinearLayout>(R.id.linear).addView(button)
            }
        }

        // Rating offer, shown until the user has rated the app
        if (!prefs.prefs.getBoolean("isGpRated", false)) {
            // The preference defaults to false, so this button appears until isGpRated is stored
            // as true.
            val button = Button(requireContext())
            button.apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                val padding = (16 * context.resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding)
                text = "یک بار استفاده رایگان با دادن امتیاز"
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
                setOnClickListener(ShopReviewListener(this@ShopDialog))
            }
            requireView().findViewById<LinearLayout>(R.id.linear).addView(button)
        }

        // Runs after both button loops so the added buttons are already in the tree when it is
        // walked.
        applyTypeface(requireActivity(), requireView().findViewById(R.id.constraint))
    }

    @Throws(JsonSyntaxException::class)
    fun parseSkuMetaData(metaData: String): SkuMetaData {
        val skuType = SkuMetaDataTypeToken().type
        return gson.fromJson(
            metaData,
            skuType
        )
    }
}
