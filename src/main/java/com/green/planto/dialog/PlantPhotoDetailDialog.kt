/*
 * Shows one plant photo in a dialog. onCreateView inflates dialog_plant_photo_detail, then
 * onViewCreated passes the pic navigation argument to loadImage, which hands it to
 * loadImageFromUrl with the imageDetail view and ic_plant.
 */
package com.green.planto.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import app.billing.sku.PlantPhotoDetailDialogArgs
import app.plant.core.util.loadImageFromUrl
import com.green.planto.R

class PlantPhotoDetailDialog : DialogFragment() {

    /**
     * Read from the fragment's arguments on first access, so the dialog must be opened through
     * navigation with these arguments.
     */
    val args: PlantPhotoDetailDialogArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_plant_photo_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (args.pic != null) {
            loadImage(args.pic)
        }

        loadImage(args.pic)
    }

    /**
     * Does nothing when the fragment is detached and context is null; requireView needs
     * onCreateView to have returned, so call it only from onViewCreated or later.
     */
    fun loadImage(imageUrl: String?) {
        context?.let {
            val imageView = requireView().findViewById<ImageView>(R.id.imageDetail)
            it.loadImageFromUrl(
                imageView,
                imageUrl,
                R.drawable.ic_plant
            )
        }
    }
}
