/*
 * On a send click, trims the text of editDescription, passes it to the dialog's ScreenEvents
 * callback, and only then dismisses the dialog.
 */
package app.billing.sku

import android.view.View
import android.widget.EditText
import com.green.planto.R.id as AppIds

class SendToSupportListener(val dialog: PlantSendSupportDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dialogListener.onMessage(dialog.findViewById<EditText>(AppIds.editDescription).text.toString().trim())
        dialog.dismiss()


    }
}
