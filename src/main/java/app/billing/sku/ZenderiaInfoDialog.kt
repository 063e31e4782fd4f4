/*
 * Shows an information dialog from dialog_zenderia_info with one ok button. Its listener is built
 * with this dialog and so can reach the caller's ValueCallback held in dialogListener.
 */
package app.billing.sku

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import app.listener.ValueCallback
import com.green.planto.R

class ZenderiaInfoDialog(context: Context, val dialogListener: ValueCallback<Unit>) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_zenderia_info)
        window?.setBackgroundDrawableResource(R.color.transparent)


        findViewById<Button>(R.id.buttonOk).setOnClickListener(SecondConfirmDismissListener(this))
    }
}
