package app.billing.loading

import android.app.Dialog
import com.airbnb.lottie.LottieAnimationView
import com.green.planto.R
import kotlin.jvm.internal.Ref

public class LottieDialog {

    var dialog: Dialog? = null
    fun showLoading(callback: (() -> Unit)? = null) {
        val repeatCounter = Ref.IntRef()
        dialog?.let {
            if (!it.isShowing) {
                it.show()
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
}
