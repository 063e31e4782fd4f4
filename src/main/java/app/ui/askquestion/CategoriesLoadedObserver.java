/*
 * Fills the ask-question category spinner when categories load. A placeholder entry goes first,
 * then the loaded list, and the spinner gets an adapter over the fragment's shared list. If the
 * fragment is enabled and its arguments carry a category, that category is selected.
 */
package app.ui.askquestion;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Spinner;

import com.green.planto.R;

import com.lansalia.forum.model.CategoryModel;
import com.lansalia.forum.ui.BaseFragment;
import com.lansalia.forum.ui.askQuestion.AskQuestionFragment;

import androidx.lifecycle.Observer;

import java.io.Serializable;
import java.util.List;

public final class CategoriesLoadedObserver implements Observer<List<? extends CategoryModel>> {
    public final AskQuestionFragment fragment;

    public CategoriesLoadedObserver(AskQuestionFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(List<? extends CategoryModel> it) {
        AskQuestionFragment fragment = this.fragment;
        fragment.dismissDialog(null);

        // The placeholder at index 0 holds only the select-category label, and
        // SubmitQuestionListener refuses a submit while position 0 is selected.
        CategoryModel title = new CategoryModel();
        String label = fragment.getResources().getString(R.string.f_selectCategory);
        title.put(title.titleKey, label);
        fragment.categories.add(title);
        fragment.categories.addAll(it);
        View view = fragment.getView();
        Spinner spinner = (Spinner) (view == null ? null : view.findViewById(R.id.spinner));
        Context context = spinner.getContext();
        List<CategoryModel> categories = fragment.categories;
        spinner.setAdapter(new CategorySpinnerAdapter(context, categories));
        // Preselect the category passed in the fragment arguments
        if (fragment.isEnabled) {
            Bundle bundle = fragment.requireArguments();
            // Setting the class loader lets the bundle unmarshal the app's model class when the
            // argument is read.
            bundle.setClassLoader(AskQuestionFragmentArgs.class.getClassLoader());
            CategoryModel categoryModel = null;
            if (bundle.containsKey("categoryModel")) {
                // Parcelable and Serializable models are both read with get and a cast, and a
                // class that is neither throws.
                if (!Parcelable.class.isAssignableFrom(CategoryModel.class)) {
                    if (Serializable.class.isAssignableFrom(CategoryModel.class)) {
                        categoryModel = (CategoryModel) bundle.get("categoryModel");
                    } else {
                        throw new UnsupportedOperationException(CategoryModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                } else {
                    categoryModel = (CategoryModel) bundle.get("categoryModel");
                }
            }
            // indexOf matches with equals, and the placeholder shifts every loaded entry up by
            // one, so the third loaded category is selected at index 3.
            if (categoryModel != null) {
                View selectionView = fragment.getView();
                ((Spinner) (selectionView != null ? selectionView.findViewById(R.id.spinner) : null))
                        .setSelection(fragment.categories.indexOf(categoryModel));
            }
        }
    }
}
