/*
 * Runs a plant identification screen: it takes or picks a plant photo, uploads it, and lets the
 * user send up to three extra photos with a message through a support dialog. In the main path,
 * onActivityResult reads the returned image, saves it as a JPEG, adds it to the gallery, uploads
 * it through annotateViewModel, and hides the camera controls. The observers registered in
 * setupViews call back into this fragment with results, and identifyPlant turns a service response
 * into name-score pairs for annotateViewModel.findModel. For extra photos, a picker checks
 * permissions, startCameraIntent sets photoUri, and the matching onActivityResult branch records
 * the saved file in its slot. onMessage later sends all recorded files, so photoUri must be set
 * before an upload result arrives.
 */
package com.green.planto.ui.camera

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.navigation.fragment.NavHostFragment

import app.analytics.EventTracker
import app.annotate.viewmodel.AnnotateViewModel
import app.billing.FindModelResultParser
import app.billing.loading.LottieDialog
import app.billing.sku.NotPlantDialog
import app.billing.sku.PlantNotFoundDialog
import app.billing.sku.PlantSendSupportDialog
import app.billing.toast.ToastHelper
import app.camera.PickPlantImageListener
import app.camera.PlantCameraClickListener
import app.camera.PlantResultObserver
import app.camera.PlantStateObserver
import app.camera.SaveBitmapCallback
import app.camera.SciNameObserver
import app.camera.UploadResultObserver
import app.camera.UploadStateObserver
import app.listener.RowActions
import app.listener.ScreenEvents

import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import ir.zenvadex.helper.BaseUrlHelper

import com.green.planto.R
import com.green.planto.data.responses.FindModelResult
import com.green.planto.models.FindModelResultModel
import com.green.planto.ui.BaseFragment
import com.green.planto.ui.MainActivity
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.gesture.Gesture
import com.otaliastudios.cameraview.gesture.GestureAction

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CameraPlantFragment : BaseFragment(),
    RowActions<Unit>, ScreenEvents {

    companion object {
        /**
         * Slot passed to supportDialog.setImages for the first extra photo. The other two use 1
         * and 2.
         */
        const val defaultIndex = 0
    }

    /**
     * Content URI of the file the external camera app writes into. It is set by startCameraIntent
     * and read back by the three upload branches of onActivityResult, so each new launch
     * overwrites it, and it stays null until a launch has actually happened.
     */
    private var photoUri: Uri? = null

    /**
     * Assigned in identifyPlant to the last named entry it builds. Reading it before any
     * identification has produced a named species throws UninitializedPropertyAccessException.
     */
    lateinit var findModelResult: FindModelResult

    val annotateViewModel by viewModel<AnnotateViewModel>()

    /**
     * Holds the Lazy returned by inject rather than delegating to it, so callers go through
     * .value. requireActivity() is evaluated on first access, which needs the fragment to be
     * attached.
     */
    @JvmField val plantNotFoundDialog = inject<PlantNotFoundDialog> { parametersOf(requireActivity(), this) }
    /**
     * Created with this fragment as its second parameter. setImages fills preview slots 0 to 2
     * from the upload branches, and onRefresh shows the dialog.
     */
    private val supportDialog by inject<PlantSendSupportDialog> { parametersOf(requireActivity(), this) }
    /**
     * Shown by identifyPlant when the response says the image is not a plant.
     */
    private val errorDialog by inject<NotPlantDialog> { parametersOf(requireActivity(), requireActivity()) }

    /**
     * Must be initialised through initDialog in onViewCreated before any capture path calls
     * showLoading.
     */
    val progressDialog by inject<LottieDialog> { parametersOf(activity) }

    /**
     * Matched in onActivityResult as the main capture path, where the image comes from the
     * returned intent and not from photoUri.
     */
    @JvmField val cameraRequestCode = 1005

    /**
     * One request code per extra-photo slot (0, 1 and 2 in supportDialog). They are kept distinct
     * from cameraRequestCode and from the permission request code 1 so that onActivityResult can
     * tell the results apart.
     */
    private val uploadOneRequestCode = 1010
    private val uploadTwoRequestCode = 1011
    private val uploadThreeRequestCode = 1012

    /**
     * Request code of the picker that last asked for permissions, opened once they are granted.
     */
    private var pendingUploadRequestCode = uploadOneRequestCode

    /**
     * The file currently kept in imageFiles for each dialog slot (0, 1 or 2).
     */
    private val slotFiles = arrayOfNulls<File>(3)

    /**
     * Keeps at most one imageFiles entry per slot. The slot's earlier file, if any, is removed by
     * equality before the new one is appended, so retaking slot 1 leaves one entry for it, now at
     * the end of the list. The earlier file stays on disk.
     */
    private fun putSlotFile(slot: Int, file: File) {
        slotFiles[slot]?.let { imageFiles.remove(it) }
        slotFiles[slot] = file
        imageFiles.add(file)
    }

    /**
     * Rebuilt from imageFiles on every onMessage call and cleared first, so repeated sends do not
     * pile up parts.
     */
    private val imageParts = arrayListOf<MultipartBody.Part>()

    /**
     * Sent in list order by onMessage, and filled only through putSlotFile.
     */
    private val imageFiles = mutableListOf<File>()

    /**
     * Replaced wholesale by the parser's output on each identifyPlant call.
     */
    @JvmField var resultModels: ArrayList<FindModelResultModel> = ArrayList()

    private val jsonParser by inject<FindModelResultParser>()

    /**
     * Emptied and refilled by each identifyPlant call before it is handed to
     * annotateViewModel.findModel.
     */
    private val findModelResults = arrayListOf<FindModelResult>()

    @JvmField val analyticsTracker = inject<EventTracker>()

    /**
     * Both start empty. onEdit and onDelete copy them, and onMessage embeds the Latin one, so
     * while nothing is assigned those calls copy or send an empty name.
     */
    @JvmField var speciesNameLatin = ""
    @JvmField var speciesNameCommon = ""

    /**
     * The view is the lifecycle owner here, so these observers stay registered only until the
     * view is destroyed, and a recreated view does not add a second set.
     */
    override fun setupViews() {
        // Each observer receives this fragment, so results from the view model come back through
        // its public members.
        annotateViewModel.resultLiveData
            .observe(viewLifecycleOwner, PlantResultObserver(this))
        annotateViewModel.uploadImageResult
            .observe(viewLifecycleOwner, UploadResultObserver(this))
        annotateViewModel.findModelResult
            .observe(viewLifecycleOwner, PlantStateObserver(this))
        annotateViewModel.sciNameResult.observe(viewLifecycleOwner, SciNameObserver(this))
        annotateViewModel.sendImagesResult.observe(viewLifecycleOwner, UploadStateObserver(this))
    }

    /**
     * Replaces whatever the clipboard held with a plain-text clip that has an empty label.
     * getInstance may return null, in which case the toast is simply skipped.
     */
    private fun copyToClipboard(text: String) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE)
        val clip = ClipData.newPlainText("", text)
        (clipboard as ClipboardManager).setPrimaryClip(clip)
        ToastHelper.getInstance(requireActivity())?.show("نام گیاه کپی شد")
    }

    /**
     * Creates an empty .jpg in the app's external Pictures directory. createTempFile adds random
     * digits after the timestamp prefix, so two calls in the same second still get different
     * names. If getExternalFilesDir returns null, the file lands in the system temp directory
     * instead. Any IOException is caught by startCameraIntent.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        val timeStamp: String =
            SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir: File? = requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            "JPEG_${timeStamp}_", /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        ).apply {
            // Save a file: path for use with ACTION_VIEW intents
            val currentPhotoPath = absolutePath
        }
    }

    /**
     * Launches an external camera app under the given request code, which onActivityResult later
     * receives. The photo is written to the file behind photoUri instead of being returned in the
     * intent, which is why the upload branches read photoUri. If no app handles the capture, or
     * the file cannot be created, nothing starts and no error appears.
     */
    private fun startCameraIntent(Code: Int) {
        val packageManager = requireActivity().packageManager
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
            // Ensure that there's a camera activity to handle the intent
            takePictureIntent.resolveActivity(packageManager)?.also {
                // Create the File where the photo should go
                val photoFile: File? = try {
                    createImageFile()
                } catch (ex: IOException) {
                    // Error occurred while creating the File
                    null

                }
                // Continue only if the File was successfully created
                photoFile?.also {
                    // The configured paths for this FileProvider authority must cover the external
                    // Pictures directory, or getUriForFile throws IllegalArgumentException.
                    photoUri = FileProvider.getUriForFile(
                        requireActivity(),
                        "com.green.planto.fileprovider",
                        it
                    )
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                    startActivityForResult(takePictureIntent, Code)
                }
            }
        }
    }

    /**
     * Fits the longer side to maxWidth while keeping the aspect ratio, and truncates the other
     * side. For example, 4032x3024 gives a ratio of 1.333 and becomes 500x375, while 3024x4032
     * takes the else branch and becomes 375x500. Square images also take the else branch and come
     * out maxWidth square. Smaller images are scaled up.
     */
    fun scaleBitmap(image: Bitmap, maxWidth: Int): Bitmap {
        val imageWidth = image.width.toFloat()
        val imageHeight = image.height.toFloat()

        val ratio = imageWidth / imageHeight

        val width: Int
        val height: Int

        if (ratio > 1) {
            width = maxWidth
            height = (maxWidth / ratio).toInt()

        } else {
            height = maxWidth
            width = (maxWidth * ratio).toInt()
        }

        return Bitmap.createScaledBitmap(image, width, height, true)
    }

    /**
     * True when any one of the three permissions is missing. Casting activity to Activity throws
     * if the fragment is detached.
     */
    private fun lacksPermissions(): Boolean {
        return ContextCompat.checkSelfPermission(
            activity as Activity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
            activity as Activity,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
            activity as Activity,
            Manifest.permission.CAMERA
        ) != PackageManager.PERMISSION_GRANTED
    }

    /**
     * Posts the image URL as a JSON body to the identify endpoint, resolved through BaseUrlHelper,
     * and blocks on execute() until the response arrives or a 60-second timeout fires, so it has
     * to run off the main thread. Network errors propagate to the caller as IOException. Two fixed
     * phrases in the response text are checked before parsing; either one hides the progress
     * dialog, shows an error and returns without touching the view model.
     */
    fun identifyPlant(path: String) {
        val client: OkHttpClient = OkHttpClient()
            .newBuilder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
        val mediaType = "application/json".toMediaTypeOrNull()
        // The JSON holds a single image entry whose url is the path string inserted as given.
        val body =
            RequestBody.create(
                mediaType,
                "{\"images\":[{\"url\":\"$path\"}]}"
            )
        // Alongside the JSON content type, the request carries browser-style headers that name
        // identify.plantnet.org as origin and referrer.
        val request: Request = Request.Builder()
            .url(BaseUrlHelper.resolve("https://api.plantnet.org/v1/projects/the-plant-list/queries/identify?illustratedOnly=true&clientType=web&clientVersion=3.0.0&lang=en"))
            .method("POST", body)
            .addHeader("Connection", "keep-alive")
            .addHeader("Accept", "application/json, text/plain, */*")
            .addHeader(
                "User-Agent",
                "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML," +
                        " like Gecko) Chrome/88.0.4324.150 Safari/537.36 OPR/74.0.3911.160"
            )
            .addHeader("Content-Type", "application/json;charset=UTF-8")
            .addHeader("Origin", "https://identify.plantnet.org")
            .addHeader("Sec-Fetch-Site", "same-site")
            .addHeader("Sec-Fetch-Mode", "cors")
            .addHeader("Sec-Fetch-Dest", "empty")
            .addHeader("Referer", "https://identify.plantnet.org/")
            .addHeader("Accept-Language", "en-US,en;q=0.9")
            .build()
        val response: Response = client.newCall(request).execute()
        // string() reads the whole body into memory and closes it. A null body throws
        // NullPointerException through the !!.
        val finalBody = response.body!!.string()
        if (finalBody.contains("Not a plant")) {
            progressDialog.hide()
            errorDialog.show()
            return
        }
        if (finalBody.contains("Service currently unavailable")) {
            progressDialog.hide()
            toastHelper.showError(getString(R.string.error_loading_picture))
            return
        }
        resultModels = jsonParser.findModelResultModels(finalBody)
        // Empties the list; this matches clear().
        findModelResults.removeAll { true }
        for (resultModel in resultModels) {
            // Entries without a species name are skipped. A named entry with a null score throws
            // NullPointerException at the !!, which ends the method before findModel is called.
            if (resultModel.findModelResultSpeciesModel?.name != null) {
                findModelResult = FindModelResult(
                    resultModel.findModelResultSpeciesModel?.name.toString(),
                    resultModel.score!!
                )
                findModelResults.add(findModelResult)
            }
        }
        logDebug(findModelResults.size.toString())
        annotateViewModel.findModel(findModelResults)
    }

    /**
     * Requests only the permissions not yet granted, under request code 1, which
     * onRequestPermissionsResult checks. When all three are already granted the list is empty, no
     * request is made, and no callback arrives.
     */
    private fun requestMissingPermissions() {
        val permissions: MutableList<String> =
            ArrayList()
        if (ContextCompat.checkSelfPermission(
                activity as Activity,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        if (ContextCompat.checkSelfPermission(
                activity as Activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (ContextCompat.checkSelfPermission(
                activity as Activity,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissions.add(Manifest.permission.CAMERA)
        }
        if (!permissions.isEmpty()) requestPermissions(
            permissions.toTypedArray(),
            1
        )
    }

    /**
     * Opens the dialog for sending extra photos and a message.
     */
    override fun onRefresh() {
        supportDialog.show()
    }

    /**
     * When any permission is missing, records this slot's code so that onRequestPermissionsResult
     * can start the camera after the grant. Otherwise it starts the camera at once. The first and
     * third pickers do the same with their own codes.
     */
    override fun onPickSecondImage() {
        if (lacksPermissions()) {
            pendingUploadRequestCode = uploadTwoRequestCode
            requestMissingPermissions()
        } else {
            startCameraIntent(uploadTwoRequestCode)
        }
    }

    /**
     * Sends every file in imageFiles, in list order, as parts named images[], together with a
     * text/plain part made of the message followed by the Latin name in braces, for example
     * "leaves yellow { Ficus elastica }". Inside the loop, value names the file; the parameter is
     * visible again after the loop.
     */
    override fun onMessage(value: String) {
        imageParts.clear()
        for ((index, value) in imageFiles.withIndex()) {
            val fbody =
                value.asRequestBody("image/*".toMediaTypeOrNull())
            // The list was just cleared, so inserting at index always appends.
            imageParts.add(
                index, MultipartBody.Part.createFormData(
                    "images[]",
                    value.name,
                    fbody
                )
            )
        }

        val foption =
            RequestBody.create(
                "text/plain".toMediaTypeOrNull(),
                "$value { $speciesNameLatin }"
            )

        annotateViewModel.sendImages(imageParts, foption)
    }

    override fun onPickThirdImage() {
        if (lacksPermissions()) {
            pendingUploadRequestCode = uploadThreeRequestCode
            requestMissingPermissions()
        } else {
            startCameraIntent(uploadThreeRequestCode)
        }
    }

    /**
     * The Unit argument is ignored. This copies the common name, and onDelete below copies the
     * Latin name.
     */
    override fun onEdit(value: Unit) {
        copyToClipboard(speciesNameCommon)
    }

    override fun onDelete(value: Unit) {
        copyToClipboard(speciesNameLatin)
    }

    override fun onPickFirstImage() {
        if (lacksPermissions()) {
            pendingUploadRequestCode = uploadOneRequestCode
            requestMissingPermissions()
        } else {
            startCameraIntent(uploadOneRequestCode)
        }
    }

    /**
     * Dispatches on the pair of request code and result code. The main capture path reads the
     * image from the returned intent, and the upload paths read it from photoUri. A cancelled main
     * capture, or an OK one with no intent, navigates back. Cancelled upload captures reach super
     * and change nothing.
     */
    override fun onActivityResult(ReqCode: Int, ResCode: Int, data: Intent?) {
        if (ReqCode == cameraRequestCode && ResCode == Activity.RESULT_OK) {
            if (data == null) {
                val navController = NavHostFragment.findNavController(this)
                navController.navigateUp()
                return
            }
            // Stays visible on success; this method hides it only on FileNotFoundException.
            progressDialog.showLoading()
            try {
                if (requireView().findViewById<CameraView>(R.id.camera).isOpened) {
                    requireView().findViewById<CameraView>(R.id.camera).close()
                }
                val filePath = data.data

                val bitmap =
                    MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, filePath)

                val timeStamp: String =
                    SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
                // Files go into the app's private data directory. Names use a one-second
                // timestamp, so two saves in the same second share a name and the later save
                // overwrites the earlier file.
                val dir = requireActivity().applicationInfo.dataDir.toString()
                val file = File(dir, "planet$timeStamp.jpg")

                // Saved at full size and quality quality 100, unlike the upload branches, which
                // scale to 500 pixels first.
                FileOutputStream(file).use { fileOutputStream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                    fileOutputStream.flush()
                }

                // Also copies the image into the shared gallery; the returned URI is ignored.
                MediaStore.Images.Media.insertImage(
                    requireActivity().contentResolver, file.absolutePath,
                    file.name, file.name
                )

                // Sent as a single part named image, unlike the images[] parts built in onMessage.
                val fImage =
                    RequestBody.create("image/*".toMediaTypeOrNull(), file)
                val fileToUpload = MultipartBody.Part.createFormData(
                    "image",
                    file.name,
                    fImage
                )

                annotateViewModel.uploadImage(fileToUpload)

                // Hides the camera and its controls so that only the captured preview remains.
                requireView().findViewById<ImageView>(R.id.imagePreview)
                    .setImageBitmap(bitmap)
                requireView().findViewById<CameraView>(R.id.camera).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.takePicture).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.gallery).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.cameraBorder).visibility = View.GONE

            } catch (e: FileNotFoundException) {
                // Only FileNotFoundException is caught here; other failures, such as an
                // IOException from the write, leave this method.
                e.printStackTrace()
                progressDialog.hide()
                toastHelper.showError(getString(R.string.error_loading_picture))
            }
        } else if (ReqCode == uploadOneRequestCode && ResCode == Activity.RESULT_OK) {
            // Slot 0: the dialog previews the full bitmap, while the saved file holds a copy
            // scaled to at most 500 pixels on its longer side.
            try {
                val bitmap = MediaStore.Images.Media.getBitmap(
                    requireActivity().contentResolver,
                    photoUri
                )
                supportDialog.setImages(bitmap!!, defaultIndex)
                val timeStamp: String =
                    SimpleDateFormat("yyyyMMdd_HHmmss").format(
                        Date()
                    )
                val dir = requireActivity().applicationInfo.dataDir.toString()
                val file = File(dir, "planet$timeStamp.jpg")

                FileOutputStream(file).use { fileOutputStream ->
                    val scaledBitmap = scaleBitmap(bitmap, 500)
                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                    fileOutputStream.flush()
                }

                MediaStore.Images.Media.insertImage(
                    requireActivity().contentResolver, file.absolutePath,
                    file.name, file.name
                )

                // Files are appended in the order results arrive, not by slot. Taking a photo for
                // the same slot again replaces that slot's earlier file.
                putSlotFile(defaultIndex, file)

            } catch (e: Exception) {
                // A failure at any step leaves this slot's previous file in place, because
                // putSlotFile runs last.
                e.printStackTrace()
                toastHelper.showError(getString(R.string.error_loading_picture))
            }
        } else if (ReqCode == uploadTwoRequestCode && ResCode == Activity.RESULT_OK) {
            // Same steps as slot 0, but for dialog slot 1.
            try {
                val bitmap = MediaStore.Images.Media.getBitmap(
                    requireActivity().contentResolver,
                    photoUri
                )
                supportDialog.setImages(bitmap!!, 1)
                val timeStamp: String =
                    SimpleDateFormat("yyyyMMdd_HHmmss").format(
                        Date()
                    )
                val dir = requireActivity().applicationInfo.dataDir.toString()
                val file = File(dir, "planet$timeStamp.jpg")

                FileOutputStream(file).use { fileOutputStream ->
                    val scaledBitmap = scaleBitmap(bitmap, 500)
                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                    fileOutputStream.flush()
                }
                MediaStore.Images.Media.insertImage(
                    requireActivity().contentResolver, file.absolutePath,
                    file.name, file.name
                )

                putSlotFile(1, file)

            } catch (e: Exception) {
                e.printStackTrace()
                toastHelper.showError(getString(R.string.error_loading_picture))
            }
        } else if (ReqCode == uploadThreeRequestCode && ResCode == Activity.RESULT_OK) {
            // Same steps as slot 0, but for dialog slot 2.
            try {
                val bitmap = MediaStore.Images.Media.getBitmap(
                    requireActivity().contentResolver,
                    photoUri
                )
                supportDialog.setImages(bitmap!!, 2)
                val timeStamp: String =
                    SimpleDateFormat("yyyyMMdd_HHmmss").format(
                        Date()
                    )
                val dir = requireActivity().applicationInfo.dataDir.toString()
                val file = File(dir, "planet$timeStamp.jpg")

                FileOutputStream(file).use { fileOutputStream ->
                    val scaledBitmap = scaleBitmap(bitmap, 500)
                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                    fileOutputStream.flush()
                }

                MediaStore.Images.Media.insertImage(
                    requireActivity().contentResolver, file.absolutePath,
                    file.name, file.name
                )

                putSlotFile(2, file)

            } catch (e: Exception) {
                e.printStackTrace()
                toastHelper.showError(getString(R.string.error_loading_picture))
            }
        } else if (ReqCode == cameraRequestCode && ResCode == Activity.RESULT_CANCELED) {
            // Leaving the main capture without a picture returns to the previous screen.
            val navController = NavHostFragment.findNavController(this)
            navController.navigateUp()
        } else {
            super.onActivityResult(ReqCode, ResCode, data)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_camera_plant, container, false)
        return v
    }

    /**
     * Starts the pending picker only when every result is granted. An empty grantResults array,
     * which Android delivers when a request is interrupted, passes this loop and so also starts
     * the camera.
     */
    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 1 is the request code used by requestMissingPermissions
        if (requestCode == 1) {
            var allGranted = true
            for (grantResult in grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false
                    break
                }
            }
            if (allGranted) {
                // Opens the slot of the picker that asked for the permissions. If any
                // permission is denied, nothing starts.
                startCameraIntent(pendingUploadRequestCode)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Hides the bottom bar while this screen is showing; onStop shows it again, so the two
        // calls stay paired.
        if (requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).hideBottomBar()
        }
    }

    override fun onStop() {
        super.onStop()
        if (requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).showBottomBar()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before any capture path calls showLoading.
        progressDialog.initDialog(requireActivity())
        // CameraView follows the view lifecycle, opening on resume and closing on pause.
        requireView().findViewById<CameraView>(R.id.camera).setLifecycleOwner(viewLifecycleOwner)
        requireView().findViewById<CameraView>(R.id.camera)
            .mapGesture(Gesture.LONG_TAP, GestureAction.NONE)
        requireView().findViewById<CameraView>(R.id.camera)
            .addCameraListener(object : CameraListener() {
                // Shows loading, then decodes the picture asynchronously and hands the bitmap to
                // SaveBitmapCallback.
                override fun onPictureTaken(result: PictureResult) {
                    progressDialog.showLoading()
                    result.toBitmap(SaveBitmapCallback(this@CameraPlantFragment))
                }
            })
        requireView().findViewById<ImageView>(R.id.takePicture)
            .setOnClickListener(PlantCameraClickListener(this))
        requireView().findViewById<ImageView>(R.id.gallery)
            .setOnClickListener(PickPlantImageListener(this))

    }
}
