/*
 * Shows the plant-deletion confirmation dialog from dialog_delete_plants with a yes and a no
 * button. Each click listener is built with this dialog, through which it can reach the caller's
 * ValueCallback in listener.
 */
package app.billing.sku

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import app.listener.ValueCallback
import com.green.planto.R

class DeletePlantsDialog(context: Context, val listener: ValueCallback<Unit>) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_delete_plants)

        window?.setBackgroundDrawableResource(R.color.transparent)

        findViewById<Button>(R.id.buttonYes).setOnClickListener(CouponConfirmDismissListener(this))
        findViewById<Button>(R.id.buttonNo).setOnClickListener(CancelDialogListener(this))

    }
}
