/*
 * Checks the ask-question form and saves a new question in the background. The title must not be
 * blank after trimming, and a real category, not the placeholder at index 0, must be chosen;
 * otherwise a toast is shown and nothing is saved. A set image path is scaled, written to a temp
 * file and attached as a ParseFile. The current user is set from the repository's query builder
 * before the save starts.
 */
package app.ui.askquestion;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.di.ImageUtils;
import app.forum.query.ForumParams;
import app.forum.query.SaveResultCallback;
import app.forum.repository.CategoryRepository;
import com.green.planto.R;

import android.widget.Toast;
import com.parse.ParseFile;
import com.parse.ParseUser;
import com.lansalia.forum.model.CategoryModel;
import com.lansalia.forum.model.QuestionModel;
import com.lansalia.forum.ui.askQuestion.AskQuestionFragment;

import java.io.File;
import java.util.Objects;

public final class SubmitQuestionListener implements View.OnClickListener {
    public final AskQuestionFragment fragment;

    public SubmitQuestionListener(AskQuestionFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        AskQuestionFragment fragment = this.fragment;
        View view = fragment.getView();
        boolean isEmpty = kotlin.text.StringsKt.trim((CharSequence) String.valueOf(((AppCompatEditText) (view == null ? null : view.findViewById(R.id.editText))).getText())).
                toString().length() == 0;
        if (isEmpty) {
            Context context = fragment.requireContext();
            String message = fragment.getResources().getString(R.string.f_textIsEmpty);
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            return;
        }
        // Position 0 is the placeholder entry that sits ahead of the loaded categories.
        if (fragment.selectedPosition == 0) {
            Context context = fragment.requireContext();
            String message = fragment.getResources().getString(R.string.f_categoryIsEmpty);
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog opens before the image work and the save; this method never closes it, even
        // when the image step fails.
        fragment.showDialog();
        QuestionModel model = new QuestionModel();
        if (fragment.imagePath != null) {
            // A failure in loading, scaling or writing the image is only printed, so the question
            // is still saved without a picture.
            try {
                String path = fragment.imagePath;
                Objects.requireNonNull(path);
                Bitmap original = ImageUtils.loadScaledBitmap(new File(path));
                // Size counts the bitmap's allocated bytes, not the file length. With 4,000,000
                // bytes at 1000×1000 the image goes up as 500×500; with 800,000 bytes it keeps its
                // size.
                Integer size = original == null ? null : Integer.valueOf(original.getAllocationByteCount());
                Objects.requireNonNull(size);
                // Images above about 1 MB are halved in each dimension before upload
                fragment.imageBitmap = size.intValue() > 1000000 ?
                        Bitmap.createScaledBitmap(original, original.getWidth() / 2, original.getHeight() / 2, true) :
                        Bitmap.createScaledBitmap(original, original.getWidth(), original.getHeight(), true);
                Context context = fragment.requireContext();
                // The new temp file is kept on the fragment so that QuestionSavedObserver can
                // delete it after a save.
                fragment.tempFile = ImageUtils.createImageFile(context);
                File file = fragment.tempFile;
                Objects.requireNonNull(file);
                Bitmap bitmap = fragment.imageBitmap;
                ImageUtils.saveBitmap(file, bitmap);
                ParseFile parseFile = new ParseFile(fragment.tempFile);
                model.put(model.picKey, parseFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // selectedPosition indexes the same list as the spinner, placeholder included, so position
        // 1 is the first loaded category.
        CategoryModel categoryModel = fragment.categories.get(fragment.selectedPosition);
        model.put(model.categoryKey, categoryModel);
        View editView = fragment.getView();
        // The untrimmed text is stored as the title, so leading and trailing spaces are kept.
        String title = String.valueOf(((AppCompatEditText) (editView != null ? editView.findViewById(R.id.editText) : null)).getText());
        model.put(model.titleKey, title);
        AskQuestionViewModel viewModel = fragment.getViewModel();
        Objects.requireNonNull(viewModel);
        CategoryRepository categoryRepository = viewModel.getRepository();
        QuestionCallback questionCallback = new QuestionCallback(viewModel, model);
        Objects.requireNonNull(categoryRepository);
        ForumParams saveParameter = categoryRepository.getQueryBuilder();
        Objects.requireNonNull(saveParameter);
        ParseUser parseUser = saveParameter.getCurrentUser().getUser();
        model.put(model.userKey, parseUser);
        // saveInBackground returns at once, and the outcome goes to the callback, which wraps the
        // question callback and the query parameters.
        model.saveInBackground(new SaveResultCallback(questionCallback, saveParameter));
    }
}
