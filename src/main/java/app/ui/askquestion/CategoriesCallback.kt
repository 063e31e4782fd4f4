/*
 * Repository listener that publishes the loaded categories into AskQuestionViewModel. It sets
 * LiveData.value, so the repository must invoke it on the main thread.
 */
package app.ui.askquestion

import app.forum.callback.ResultListener
import com.lansalia.forum.model.CategoryModel

class CategoriesCallback(val viewModel: AskQuestionViewModel) :
    ResultListener<List<CategoryModel>> {
    override fun onSuccess(value: List<CategoryModel>) {
        viewModel.categories.value = value
    }

    override fun onError(exception: Exception) {
        // Because failure becomes an empty list, observers cannot tell an error from having no
        // categories.
        viewModel.categories.value = listOf()
    }

}
