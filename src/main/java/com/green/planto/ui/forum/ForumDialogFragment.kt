/*
 * Shows a full-screen registration dialog where the user enters a username and a nickname and may
 * pick an avatar image from the gallery. Tapping the avatar opens the system picker once storage
 * permission is granted, and onActivityResult shows the chosen image and stores its file path in
 * photoPath. Tapping confirm, when both text fields are non-empty, writes both names onto the
 * current ParseUser, scales the picked image, copies it into a new file attached as a ParseFile,
 * shows a toast and dismisses. photoPath is the only state carried from the picker result to the
 * confirm step.
 */
package com.green.planto.ui.forum

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.green.planto.R.id as AppIds
import app.billing.toast.ToastHelper
import app.di.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.green.planto.R
import com.parse.ParseFile
import com.parse.ParseUser
import androidx.core.content.ContextCompat
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.io.File

class ForumDialogFragment : DialogFragment(), View.OnClickListener {
    /**
     * Used both by startActivityForResult and by the check in onActivityResult, so only results
     * from the avatar picker are handled.
     */
    private val requestCode: Int = 100
    /**
     * Set from the MediaStore DATA column of the picked image; it stays null until a pick
     * succeeds, and each later pick overwrites it.
     */
    private var photoPath: String? = null


    private var avatarFile:File? = null


    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // A cancelled pick, another request code or a missing intent is ignored, which leaves
        // photoPath as it was.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK && intent != null){
            val data = intent.getData()
            if (context != null) {
                val imageView = requireView().findViewById<ImageView>(AppIds.imgAvatar)
                // load the picked image into the avatar view
                Glide.with(context!!).load(data).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(0).error(0).into(imageView)
            }
            // Resolves the content URI back to a file path by querying its DATA column; if the
            // query returns a null cursor, photoPath is left unchanged.
            val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
            // Get the cursor
            val cursor =requireContext().contentResolver.query(data!!,
                    filePathColumn, null, null, null)
            // Move to first row
            if (cursor != null) {
                cursor.moveToFirst()

                val columnIndex = cursor.getColumnIndex(filePathColumn[0])
                val imageFromSD = cursor.getString(columnIndex)
                photoPath = imageFromSD
                cursor.close()
            }
        }
    }

    override fun onClick(view: View?) {
        when(view?.id){
            R.id.btnConfirm -> {
                val nickName =requireView().findViewById<EditText>(AppIds.editTextNickname).text
                // Both the nickname and the username must be non-empty; otherwise the tap does
                // nothing and the dialog stays open.
                if (nickName.length>0&& requireView().findViewById<EditText>(AppIds.editTextUsername).text.length>0) {
                    val user = ParseUser.getCurrentUser()
                    val userName = requireView().findViewById<EditText>(AppIds.editTextUsername).text.toString()
                    user.put("userName",userName)
                    val nickNameStr = requireView().findViewById<EditText>(AppIds.editTextNickname).text.toString()
                    user.put("nickName",nickNameStr)

                     var bitmap:Bitmap? = null
                    try {
                        // With no picked image, photoPath is null and the !! throws; the catch
                        // below handles that, bitmap stays null and no avatar is attached.
                        bitmap = ImageUtils.loadScaledBitmap(File(photoPath!!))
                    }catch (e: Exception){
                        e.printStackTrace()
                    }


                    if(bitmap != null){
                        val context = requireContext()
                        // The scaled bitmap is written to a fresh file, and that file rather than
                        // the picked one is wrapped in the ParseFile.
                        avatarFile = ImageUtils.createImageFile(context)
                        ImageUtils.saveBitmap(avatarFile!!, bitmap)
                        val file = ParseFile(avatarFile)
                        user.put("avatar",file)
                    }

                    model.show("ورود شما به انجمن گفتگو با موفقیت انجام شد")
                    val dialog = getDialog();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

            }
            R.id.imgAvatar -> {
                // The permission request uses code 1, distinct from requestCode; when permission
                // is not yet granted, the picker does not open on this tap.
                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    val intent = Intent(Intent.ACTION_PICK)
                    intent.type = "image/*"
                    startActivityForResult(intent, requestCode)

                } else {
                    requestPermissions(arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_forum_registration,container,false)
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog and its window exist by then; setting both dimensions
        // to MATCH_PARENT makes the dialog fill the screen.
        val dialog: Dialog = dialog!!
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.window!!.setLayout(width, height)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both views route to onClick, which dispatches on the view id.
        requireView().findViewById<Button>(AppIds.btnConfirm).setOnClickListener(this)
        requireView().findViewById<ImageView>(AppIds.imgAvatar).setOnClickListener(this)

    }

    /**
     * Injected lazily, so requireActivity first runs when the confirm branch uses it, while the
     * fragment is attached.
     */
    private val model: ToastHelper by inject { parametersOf(requireActivity()) }
}
