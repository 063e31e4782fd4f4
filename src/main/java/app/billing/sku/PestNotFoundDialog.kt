/*
 * Shows a one-button notice from dialog_pest_not_found over a transparent window. Since it takes
 * no callback, the ok button's listener gets only this dialog to act on.
 */
package app.billing.sku

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import com.green.planto.R

class PestNotFoundDialog(context: Context) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_pest_not_found)
        window?.setBackgroundDrawableResource(R.color.transparent)

        findViewById<Button>(R.id.buttonOk).setOnClickListener(ThirdDialogCloseListener(this))
    }

}
