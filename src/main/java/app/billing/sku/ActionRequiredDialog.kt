/*
 * Shows a yes/no confirmation dialog from dialog_action_required. Each button gets its own click
 * listener built with this dialog, and the caller's ValueCallback sits in a public field those
 * listeners can read.
 */
package app.billing.sku

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import app.listener.ValueCallback
import com.green.planto.R
import com.green.planto.R.id as AppIds

class ActionRequiredDialog(context: Context, @JvmField val listener: ValueCallback<Unit>) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_action_required)
        window?.setBackgroundDrawableResource(R.color.transparent)


        findViewById<Button>(R.id.buttonYes).setOnClickListener(ConfirmDismissListener(this))
        findViewById<Button>(R.id.buttonNo).setOnClickListener(BaseDialogCloseListener(this))
    }
}
