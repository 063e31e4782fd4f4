package app.forum.dialog

import android.app.Activity
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import app.forum.callback.ResultCallback
import app.main.LayoutIds
import app.main.ResourceIds
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.firebase.messaging.FcmExecutors

class DeleteForumDialog(
        val activity: Activity,
        val listener: ResultCallback<Unit>) :
        BottomSheetDialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.dialog_delete_forum)
        // The window exists once setContentView has run. A transparent background lets the
        // layout's own shape show.
        with(window!!){
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        setCancelable(true)
        setCanceledOnTouchOutside(true)

        val width = 100
        // The views exist only after setContentView, and the layout must contain viewRoot,
        // textConfirm and textCancel, or these non-null assertions throw.
        findViewById<ConstraintLayout>(ResourceIds.viewRoot)!!.layoutParams.width = FcmExecutors.k0(activity, width)

        // Each listener receives the dialog itself.
        findViewById<MaterialButton>(ResourceIds.textConfirm)!!.setOnClickListener(ChoiceClickListener(this@DeleteForumDialog))
        findViewById<MaterialButton>(ResourceIds.textCancel)!!.setOnClickListener(ConfirmClickListener(this@DeleteForumDialog))
    }


}
