/*
 * Bottom sheet built from the dialog_report_forum layout, with confirm and cancel buttons. It
 * holds a ResultCallback, and the Host click listeners get the dialog itself and can reach that
 * callback. onCreate sets the layout, clears the window background and allows dismissal by back or
 * an outside tap.
 */
package app.forum.dialog

import android.app.Activity
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import app.forum.callback.ResultCallback
import com.green.planto.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.lansalia.forum.utils.screenWidthPercent

class ReportForumDialog(
        val activity: Activity,
        @JvmField val listener: ResultCallback<Unit>) :
        BottomSheetDialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_report_forum)
        with(window!!){
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        setCancelable(true)
        setCanceledOnTouchOutside(true)

        val width = 100
        // The root's width is set from screenWidthPercent for 100 percent, so the sheet is sized
        // relative to the activity's screen.
        findViewById<ConstraintLayout>(R.id.viewRoot)!!.layoutParams.width = screenWidthPercent(activity, width)

        findViewById<MaterialButton>(R.id.textConfirm)!!.setOnClickListener(HostChoiceClickListener(this@ReportForumDialog))
        findViewById<MaterialButton>(R.id.textCancel)!!.setOnClickListener(HostConfirmClickListener(this@ReportForumDialog))
    }


}
