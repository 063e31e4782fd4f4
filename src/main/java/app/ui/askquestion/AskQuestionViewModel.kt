/*
 * Holds the ask-question screen's data as LiveData that repository callbacks fill in. Each load
 * passes a new callback object that writes back into these fields.
 */
package app.ui.askquestion

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.forum.repository.CategoryRepository
import com.lansalia.forum.enums.OrderEnum
import com.lansalia.forum.model.CategoryModel
import com.lansalia.forum.model.QuestionModel

class AskQuestionViewModel(val repository: CategoryRepository) : ViewModel() {

    /**
     * CategoriesCallback sets this field, and it sets an empty list on failure.
     */
    val categories: MutableLiveData<List<CategoryModel>> = MutableLiveData()
    /**
     * QuestionCallback sets this to the submitted question on success and to null on error.
     */
    val question = MutableLiveData<QuestionModel>()

    /** The categories for the spinner; CategoriesCallback posts them. */
    fun loadCategories(order: OrderEnum) {
        // Passes the fixed arguments 20 and 1 with the chosen order.
        repository.loadCategories(CategoriesCallback(this), 20, 1, order)
    }
}
