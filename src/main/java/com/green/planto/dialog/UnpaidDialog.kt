/*
 * Shows a cancelable dialog that turns each in-app product from the hosting MainActivity's
 * purchase manager into a styled button, then applies an asset font to every TextView in its
 * layout. Each product's developer metadata is parsed from JSON into SkuMetaData, which supplies
 * the button's colors and label, and each click goes to UnpaidPurchaseClickListener together with
 * this dialog. The dismiss callback is read from the "callback" argument in onViewCreated, so
 * dismissListener cannot report a failure before then. A failed billing result closes the dialog
 * and notifies that callback.
 */
package com.green.planto.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.fragment.app.DialogFragment
import app.billing.BillingManager
import app.billing.toast.ToastHelper
import app.billing.sku.UnpaidPurchaseClickListener
import app.billing.sku.UnpaidSkuMetaComparator
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.green.planto.R
import com.green.planto.interfaces.IOnDialogFragmentDismiss
import com.green.planto.ui.MainActivity
import java.util.Collections
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class UnpaidDialog : DialogFragment() {
    /**
     * Because this is lateinit, reading it before onViewCreated assigns it throws.
     */
    lateinit var callback: IOnDialogFragmentDismiss
    private val gson by lazy { Gson() }
    /**
     * Koin resolves this lazily with the hosting activity as a parameter, so the fragment must be
     * attached when it is first read.
     */
    private val koinService: ToastHelper by inject { parametersOf(requireActivity()) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.apply {
            // Together these let the back key and taps outside the dialog close it.
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    { return inflater.inflate(R.layout.dialog_unpaid, container, false) }

    override fun onStart() {
        super.onStart()
        // This is done in onStart because the dialog window exists by then, and it lets only the
        // inflated layout's own background show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The arguments must hold an IOnDialogFragmentDismiss under "callback", or this cast
        // throws.
        callback = arguments?.getSerializable("callback") as IOnDialogFragmentDismiss

        // The host activity must be MainActivity, or this cast throws.
        var skuInApp = (requireActivity() as MainActivity).purchaseManager.inAppSkus

        if (skuInApp != null && skuInApp.isNotEmpty()) {
            val skuMetaComparator = UnpaidSkuMetaComparator(this)
            // Sorts the list in place, so buttons are added in the comparator's order.
            Collections.sort(skuInApp, skuMetaComparator)
            for (skuDetail in skuInApp) {
                val metaData = skuDetail.developerMetadata

                // If the metadata is malformed, JsonSyntaxException propagates out of
                // onViewCreated.
                val skuMetaData = parseSkuMetaData(metaData)

                val skuButton = Button(requireContext())
                skuButton.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // Color.parseColor accepts forms such as "#FF5722" or "#80FF5722".
                skuButton.backgroundTintList = ColorStateList.valueOf(Color.parseColor(skuMetaData.button_color))
                skuButton.setTextColor(Color.parseColor(skuMetaData.font_color))
                // Converts 16 dp to pixels on every side; for example, density 2.0 gives 32 px.
                skuButton.setPadding(
                    (16 * skuButton.context.resources.displayMetrics.density).toInt(), (16 * skuButton.context.resources.displayMetrics.density).toInt(), (16 * skuButton.context.resources.displayMetrics.density).toInt(), (16 * skuButton.context.resources.displayMetrics.density).toInt()
                )
                skuButton.text = skuMetaData.button_dialog
                skuButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                skuButton.setOnClickListener(UnpaidPurchaseClickListener(skuDetail, this))
                this.view?.findViewById<LinearLayout>(R.id.linear)!!.addView(skuButton)
            }
        }

        // This runs after the buttons are added, so they get the font too, because Button extends
        // TextView.
        applyTypefaceRecursively(requireActivity(), this.view?.findViewById<View>(R.id.constraint)!!)
    }

    @JvmField
    val dismissListener = object :
        BillingManager.ResultCallback {
        override fun onResult(resultOk: Boolean) {
            // Only a failed result closes the dialog, so a successful one leaves it open.
            if (!resultOk) {
                dismiss()
                callback.onDismiss()
            }
        }
    }

    @Throws(JsonSyntaxException::class)
    fun parseSkuMetaData(skuMetaData: String): SkuMetaData {
        // The subclass keeps the generic type at runtime for Gson.
        val type = SkuMetaDataTypeToken().getType()
        return gson.fromJson(skuMetaData, type)
    }

    /**
     * Walks the tree depth-first. Each call has its own try, so a font failure on one view still
     * lets its siblings be processed.
     */
    fun applyTypefaceRecursively(context: Context, view: View) {
        try {
            if (view is ViewGroup) {
                // Apply typeface to child views recursively
                for (i in 0 until view.childCount) {
                    applyTypefaceRecursively(context, view.getChildAt(i))
                }
            } else if (view is TextView) {
                // Apply typeface to TextView
                view.typeface = Typeface.createFromAsset(context.assets, "is.ttf")
            }
        } catch (e: Exception) {
            // Font loading failures are ignored
        }
    }


    @Keep
    data class SkuMetaData(val button_color: String?, val order: Int, val font_color: String?, val button_dialog: String?) {

        operator fun compareTo(skuMetaData: SkuMetaData): Int {
            // Sorts ascending by order; for example, order 1 against 3 gives -1.
            return Integer.compare(order, skuMetaData.order)
        }
    }



    companion object {

        const val DEFAULT_VALUE: Int = 0
    }

}
