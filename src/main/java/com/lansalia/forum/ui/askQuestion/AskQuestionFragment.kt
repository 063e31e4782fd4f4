/*
 * Lets the user compose a question from a text field capped at maxLength characters, with a count
 * label, a category spinner and an optional attached image. setupViews resets the form, wires the
 * listeners and observers, shows the dialog and asks AskQuestionViewModel for categories ordered
 * by time. onActivityResult handles the image pick: it turns the returned content URI into a file
 * path kept in imagePath and shows a Glide preview. resetImageSelection puts the form back in its
 * no-image state.
 */
package com.lansalia.forum.ui.askQuestion

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.forum.core.R
import app.ui.askquestion.AskQuestionViewModel
import app.ui.askquestion.AttachImageObserver
import app.ui.askquestion.CategoriesLoadedObserver
import app.forum.core.ui.askquestion.CharCountWatcher
import app.ui.askquestion.FragmentActionClickListener
import app.ui.askquestion.ImagePickClickListener
import app.ui.askquestion.QuestionSavedObserver
import app.ui.askquestion.SpinnerSelectionListener
import app.ui.askquestion.SubmitQuestionListener
import app.forum.question.QuestionDetailViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.lansalia.forum.enums.OrderEnum
import com.lansalia.forum.model.CategoryModel
import com.lansalia.forum.ui.BaseFragment
import java.io.File
import kotlinx.android.synthetic.main.fragment_ask_question_forum.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AskQuestionFragment : BaseFragment() {
    companion object {
        /**
         * Spinner index that selectedPosition starts from.
         */
        const val DEFAULT_POSITION =0
    }


    @JvmField
    var selectedPosition: Int = DEFAULT_POSITION
    val viewModel: AskQuestionViewModel by viewModel()
    @JvmField
    val categories = mutableListOf<CategoryModel>()
    val sharedViewModel: QuestionDetailViewModel by sharedViewModel()
    /**
     * Used by both the input length filter and the counter label, so changing it moves both.
     */
    val maxLength = 180
    @JvmField
    var imageRequestCode = 1
    @JvmField
    var isEnabled = true
    @JvmField
    var imagePath: String? = null
    @JvmField
    var tempFile: File? = null
    @JvmField
    var imageBitmap: Bitmap? = null
    @JvmField
    val storagePermission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
            = inflater.inflate(R.layout.fragment_ask_question_forum, container, false)



    override fun setupViews() {
        // Emptied so the list starts fresh before categories are requested again.
        categories.clear()
        setLoading(false)
        setTitle(getString(R.string.f_askQuestionTitle))
        val maxLengthFilter = InputFilter.LengthFilter(maxLength)
        editText.filters = arrayOf(maxLengthFilter)
        // Starts the label at 0 / 180 before any text is typed.
        updateCharCount(0)
        resetImageSelection()

        confirmQuestionBtn.setOnClickListener(SubmitQuestionListener(this))

        spinner.onItemSelectedListener = SpinnerSelectionListener(this)

        imageCancel.setOnClickListener(FragmentActionClickListener(this))

        editText.addTextChangedListener(CharCountWatcher(this))
        imageAttach.setOnClickListener(ImagePickClickListener(this))

        // Registration is skipped only when both LiveData already have observers.
        if (!viewModel.categories.hasObservers() || !viewModel.question.hasObservers()) {
            viewModel.categories.observe(viewLifecycleOwner, CategoriesLoadedObserver(this))
            viewModel.question.observe(viewLifecycleOwner, QuestionSavedObserver(this))
            // Watches the activity's imagePermissionGranted flag. ForumActivity sets it once no
            // result for permission request 2 is denied.
            activityViewModel.imagePermissionGranted.observe(viewLifecycleOwner, AttachImageObserver(this))
        }
        // Shown before the request so the dialog covers the category load.
        showDialog()
        viewModel.loadCategories(OrderEnum.time)
    }

    /**
     * Restores the no-image state: the attach button is visible, the preview and cancel button are
     * hidden, and no path is stored.
     */
    fun resetImageSelection() {
        imageAttach.visibility = View.VISIBLE
        imageSelected.visibility = View.GONE
        imageCancel.visibility = View.GONE
        imagePath = null

    }

    fun updateCharCount(integer: Int?) {
        // For example, after 12 typed characters the label reads 12 / 180; a null argument prints
        // null.
        textRemainChar.text = "$integer / $maxLength"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result with data for the image request is handled; a cancel or any
        // other request leaves the current selection unchanged.
        if (requestCode == imageRequestCode && resultCode == RESULT_OK && data != null) {
            val filePath = data.data


            // Queries the MediaStore DATA column so the returned content URI can be turned into a
            // file path.
            val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)

            val cursor =
                requireActivity().contentResolver.query(filePath!!, filePathColumn, null, null, null)

            if (cursor != null) {
                // Only the first row is read.
                cursor.moveToFirst()
                imagePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]))
                // INVISIBLE rather than GONE keeps the attach button's space in the layout while
                // the preview and its cancel button are shown.
                imageAttach.visibility = View.INVISIBLE
                imageSelected.visibility = View.VISIBLE
                imageCancel.visibility = View.VISIBLE
                // Glide loads the URI itself rather than imagePath. It keeps the original width,
                // fixes the height at 400 px, center-crops the image and shows a fallback drawable
                // if loading fails.
                Glide.with(requireContext())
                        .load(filePath)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.ic_not_load_picture)
                        .override(Target.SIZE_ORIGINAL, 400)
                        .centerCrop()
                        .into(imageSelected)
                cursor.close()
            }
        }
    }
}
