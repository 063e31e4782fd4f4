/*
 * Writes a category load result into CategoryViewModel.categories; on error it posts an empty
 * list, so observers always get a value.
 */
package app.forum.category

import app.forum.callback.ResultListener
import com.lansalia.forum.model.CategoryModel

class CategoryCallback (val viewModel: CategoryViewModel) : ResultListener<List<CategoryModel>> {

    override fun onSuccess(resultData: List<CategoryModel>) {
        // Reading the lazy's value creates the LiveData on first use.
        viewModel.categories.value.value = resultData
    }

    override fun onError(exception: Exception) {
        viewModel.categories.value.value = emptyList()
    }

}
