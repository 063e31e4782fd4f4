/*
 * Builds and shows a custom toast. It inflates toast_layout, takes the inner root view and its
 * text field, sets the message, and shows it near the bottom for a short time. showMessage,
 * showError and showToast are aliases for show. getInstance always builds a new helper and
 * replaces the static instance.
 */
package app.billing.toast

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import ir.zenvadex.baas.R

class ToastHelper(private val context: Activity) {

    fun show(s: String?) {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val layout: View = inflater.inflate(com.green.planto.R.layout.toast_layout, null)
        // The inner root view, not the whole inflated layout, becomes the toast's view.
        val inner: View = layout.findViewById(ir.zenvadex.baas.R.id.toast_layout_root) as View

        val text = inner.findViewById(ir.zenvadex.baas.R.id.text) as TextView
        text.setText(s)

        val toast = Toast(context)
        // Bottom gravity with a y offset of 40 pixels raises the toast above the screen edge.
        toast!!.setGravity(Gravity.BOTTOM, 0, 40)

        toast!!.setDuration(Toast.LENGTH_SHORT)

        toast!!.setView(inner)
        toast!!.show()
    }

    fun showMessage(s: String?) = show(s)

    fun showError(s: String?) = show(s)

    fun showToast(s: String?) = show(s)

    companion object {
        var instance: ToastHelper? = null

        // Never reuses the stored instance. Each call builds a new one, so instance keeps the last
        // activity passed.
        @JvmStatic
        fun getInstance(context: Activity): ToastHelper? {
            instance = ToastHelper(context)
            return instance
        }
    }
}
