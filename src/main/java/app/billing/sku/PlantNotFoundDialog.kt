/*
 * Shows the plant-not-found dialog from dialog_plant_not_found with an ok button, a support button
 * and two copy icons, each wired to a separate listener built with this dialog. The RowActions
 * callback in dialogListener is public, so those listeners can report back to the caller through
 * the dialog.
 */
package app.billing.sku

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import com.green.planto.R.id as AppIds
import app.listener.RowActions
import com.green.planto.R

class PlantNotFoundDialog(context: Context, val dialogListener: RowActions<Unit>) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_plant_not_found)
        window?.setBackgroundDrawableResource(R.color.transparent)

        findViewById<Button>(AppIds.buttonOk).setOnClickListener(FourthDialogCloseListener(this))
        findViewById<Button>(AppIds.buttonSupport).setOnClickListener(DismissAndNotifyListener(this))
        findViewById<ImageView>(AppIds.imageCopy).setOnClickListener(RestoreClickListener(this))
        findViewById<ImageView>(AppIds.imageCopyPersianName).setOnClickListener(ResetClickListener(this))


    }
}
