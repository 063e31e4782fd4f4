/*
 * Takes or picks a pest photo, uploads it through AnnotatePestViewModel and reacts to the result.
 * onViewCreated ties the CameraView to the view lifecycle and turns off long taps. It also wires
 * the shutter button, the gallery button and a picture callback to helper classes that each
 * receive this fragment. setupViews observes pestImages with a PestResultObserver.
 * onActivityResult handles a result whose code matches requestCode: it saves the bitmap as a JPEG
 * in the app data directory, inserts it into MediaStore and sends it as a multipart part. The
 * bottom bar is hidden on resume and shown again on stop.
 */
package com.green.planto.ui.camera

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.navigation.fragment.NavHostFragment

import com.green.planto.R.id as AppIds
import app.billing.sku.PestNotFoundDialog
import app.camera.PestCameraClickListener
import app.camera.PestPictureCallback
import app.camera.PestResultObserver
import app.camera.PickPestImageListener
import app.annotate.viewmodel2.AnnotatePestViewModel

import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.green.planto.R
import com.green.planto.ui.BaseFragment
import com.green.planto.ui.MainActivity
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.gesture.Gesture
import com.otaliastudios.cameraview.gesture.GestureAction

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CameraPestFragment : BaseFragment() {

    companion object {

        const val zeroCode = 0
    }

    val annotatePestViewModel: AnnotatePestViewModel by viewModel()
    @JvmField var requestCode = 1005
    /**
     * inject returns a Lazy, and its parameters call requireActivity, so the dialog can only be
     * resolved while the fragment is attached; the activity fills both parameters.
     */
    @JvmField val pestNotFoundDialog = inject<PestNotFoundDialog> {
        parametersOf(requireActivity(), requireActivity())
    }

    override fun setupViews() {

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        annotatePestViewModel.pestImages.observe(viewLifecycleOwner, PestResultObserver(this))


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<CameraView>(AppIds.camera).setLifecycleOwner(viewLifecycleOwner)
        // Long taps are mapped to no action, so they do nothing on the preview.
        requireView().findViewById<CameraView>(AppIds.camera).mapGesture(Gesture.LONG_TAP, GestureAction.NONE)
        requireView().findViewById<ImageView>(AppIds.takePicture).setOnClickListener(PestCameraClickListener(this))
        requireView().findViewById<ImageView>(AppIds.gallery).setOnClickListener(PickPestImageListener(this))
        requireView().findViewById<CameraView>(AppIds.camera).addCameraListener(object : CameraListener(){
            override fun onPictureTaken(result: PictureResult) {
                // toBitmap decodes in the background and then hands the bitmap to
                // PestPictureCallback.
                result.toBitmap(PestPictureCallback(this@CameraPestFragment))
            }
        })


    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            // An OK result without an intent carries no image, so the screen is left instead.
            if (data == null) {
                NavHostFragment.findNavController(this).navigateUp()
                return
            }
            try {
                if (requireView().findViewById<CameraView>(AppIds.camera).isOpened){
                    requireView().findViewById<CameraView>(AppIds.camera).close()

                }
                val selectedImages = data.data
                val bitmap = MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, selectedImages)
                showLoading()
                // The name has one-second resolution, so two picks within the same second write to
                // the same file.
                val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
                val storageDir = requireActivity().applicationInfo.dataDir.toString()

                var image: File? = null
                image = File(storageDir, "pest"+timeStamp+".jpg")
                // use closes the stream even if compress throws; quality 100 gives the highest
                // JPEG quality.
                FileOutputStream(image).use { fos ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    fos.flush()
                }
                // Also copies the saved file into the shared MediaStore images; the local file
                // stays and is the one that is uploaded.
                MediaStore.Images.Media.insertImage(requireActivity().contentResolver, image.absolutePath, image.name, image.name)
                val requestFile = RequestBody.create("image/*".toMediaTypeOrNull(), image)
                val part = MultipartBody.Part.createFormData(
                    "image",
                    image.name,
                    requestFile
                )
                // The result comes back through pestImages; here, only the IOException path below
                // hides the loading dialog.
                annotatePestViewModel.fetchPestImage( part)
            } catch (e: IOException) {
                e.printStackTrace()
                // An image that cannot be read or saved hides the loading dialog and shows the error.
                hideLoading()
                toastHelper.showError(getString(R.string.error_loading_picture))
            }

        }else if(requestCode == this.requestCode && resultCode == Activity.RESULT_CANCELED){
            // A cancelled pick also leaves the screen.
            NavHostFragment.findNavController(this).navigateUp()
        }
        else {
            // Results with any other request code go to the default handling.
            super.onActivityResult(requestCode, resultCode, data)
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_camera_pest, container, false)
    }

    override fun onResume() {
        super.onResume()
        if(requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).hideBottomBar()
        }
    }

    /**
     * Restores the bottom bar that onResume hid; the type check avoids a cast failure under any
     * other host.
     */
    override fun onStop() {
        super.onStop()
        if(requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).showBottomBar()
        }
    }

}
