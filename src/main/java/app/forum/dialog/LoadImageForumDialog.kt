/*
 * Plain Dialog showing the dialog_load_image_forum layout on a transparent window; it has no
 * buttons or callback, and back or an outside tap dismisses it.
 */
package app.forum.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import com.green.planto.R

class LoadImageForumDialog(
       val activity: Activity
        ) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_load_image_forum)
        with(window!!){
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

}
