/*
 * Shows a lazily built, non-cancellable dialog holding a Lottie animation, and reports back
 * through an AnimationRepeatListener. initDialog must run before showLoading, or nothing appears.
 * Each show that actually opens the dialog attaches a listener with a new repeat counter, so the
 * callback fires on the second repeat and at the animation's end. hide dismisses the dialog but
 * keeps it for reuse.
 */
package app.billing.loading

import android.app.Activity
import android.app.Dialog
import android.view.Window
import com.airbnb.lottie.LottieAnimationView
import com.green.planto.R
import kotlin.jvm.internal.Ref

public class LottieDialog(var activity: Activity? = null) {

    var dialog: Dialog? = null

    fun initDialog(activity: Activity) {
        if (dialog == null) {
            dialog = Dialog(activity)
            dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog?.setCancelable(false)
            dialog?.setContentView(R.layout.lottie_dialog)
        }
    }

    fun showLoading(callback: (() -> Unit)? = null) {
        // A new counter for each call, so repeat counting starts from zero on every show.
        val repeatCounter = Ref.IntRef()
        dialog?.let {
            // If the dialog is already showing, nothing happens and this callback is never
            // registered.
            if (!it.isShowing) {
                it.show()
                // The listener is added to the animation view after the dialog is shown.
                dialog!!.findViewById<LottieAnimationView>(R.id.lottieView)
                    .addAnimatorListener(AnimationRepeatListener(callback, repeatCounter))
            }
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

    fun hideLoading() = hide()

    fun dismiss() = hide()
}
