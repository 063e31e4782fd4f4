/*
 * Shows a fertilizer store photo in a dialog, using the same StorePhotoDialogArgs and
 * dialog_store_photo layout as StorePhotoDialog. onViewCreated passes the photo argument to
 * loadImage, which hands it to loadImageFromUrl with the imageDetail view and ic_plant.
 */
package com.green.planto.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import app.billing.sku.StorePhotoDialogArgs
import app.plant.core.util.loadImageFromUrl
import com.green.planto.R

class StorePhotoFertilizerDialog : DialogFragment() {

    /**
     * Read from the fragment's arguments on first access, so navigation must supply them.
     */
    val args: StorePhotoDialogArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_store_photo, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (args.photo != null) {
            loadImage(args.photo)
        }

        loadImage(args.photo)
    }

    /**
     * Skips loading while detached, when context is null; requireView needs the view from
     * onCreateView.
     */
    fun loadImage(imageUrl: String?) {
        context?.let {
            val imageView = requireView().findViewById<ImageView>(R.id.imageDetail)
            it.loadImageFromUrl(imageView,
                imageUrl,
                R.drawable.ic_plant
            )
        }
    }
}
