package app.forum.category

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.forum.repository.CategoryRepository
import com.lansalia.forum.enums.OrderEnum
import com.lansalia.forum.model.CategoryModel

class CategoryViewModel(
    val repository: CategoryRepository
) : ViewModel() {

    /**
     * Lazy, so the LiveData is only created on first access through categories.value.
     */
    val categories = lazy { MutableLiveData<List<CategoryModel>>() }

    /** The first page of up to 20 categories in the given order; CategoryCallback posts them. */
    fun getData(order: OrderEnum) {
        repository.loadCategories(CategoryCallback(this), 20, 1, order)
    }
}
