/*
 * Holds one lazily built loading dialog that has no title, a transparent background, and cannot be
 * cancelled by the user. create must run before show or hide, or they do nothing. clear dismisses
 * the dialog and drops it, so the next create builds it again. The alias methods just call show or
 * hide.
 */
package app.billing.loading

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Window
import com.green.planto.R

public class LoadingDialog(var activity: Activity? = null) {

    var dialog: Dialog? = null

    fun create(context: Context) {
        // Does nothing once a dialog exists, even if a different context is passed.
        if (dialog == null) {
            dialog = Dialog(context)
            dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent);
            // Must run before setContentView, because Android rejects window feature requests
            // after content is added.
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog?.setCancelable(false);
            dialog?.setContentView(R.layout.loading_dialog);
        }
    }

    fun show() {
        // Any exception from show or dismiss is swallowed, so a failure is silent.
        try {
            dialog?.let {
                it?.show()
            }
        } catch (ex: Exception) {
        }
    }

    fun hide() {
        try {
            dialog?.let {
                it?.dismiss()
            }
        } catch (ex: Exception) {
        }
    }

    fun showLoading() = show()

    fun hideLoading() = hide()

    fun dismiss() = hide()

    fun clear() {
        hide()
        dialog = null
    }

}
