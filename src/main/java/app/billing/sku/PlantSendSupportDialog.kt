/*
 * Shows the send-to-support dialog: a send button plus three image slots, each with its own click
 * listener built from this dialog. Photos come back in through setImages, which fills a slot by
 * index. The send button's listener hands the typed description to the ScreenEvents callback in
 * dialogListener.
 */
package app.billing.sku

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import com.green.planto.R.id as AppIds
import app.listener.ScreenEvents
import com.green.planto.R

class PlantSendSupportDialog(context: Context, val dialogListener: ScreenEvents) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_plant_send_support)
        window?.setBackgroundDrawableResource(R.color.transparent)

        findViewById<Button>(AppIds.buttonSendToSupport).setOnClickListener(SendToSupportListener(this))
        findViewById<ImageView>(AppIds.imageUploadOne).setOnClickListener(FirstImageClickListener(this))
        findViewById<ImageView>(AppIds.imageUploadTwo).setOnClickListener(SecondImageClickListener(this))
        findViewById<ImageView>(AppIds.imageUploadThree).setOnClickListener(ThirdImageClickListener(this))

    }

    /** Shows a taken photo in its slot: 0, 1 or 2 (the first, second or third image). */
    fun setImages(bitmap: Bitmap, slot: Int) {
        // The index maps to a view id in order, so slot 1 targets imageUploadTwo; a slot outside
        // 0..2 throws ArrayIndexOutOfBoundsException.
        val slots = intArrayOf(AppIds.imageUploadOne, AppIds.imageUploadTwo, AppIds.imageUploadThree)
        findViewById<ImageView>(slots[slot]).setImageBitmap(bitmap)
    }
}
