/*
 * Asks the repository for questions in a category, filtered by page, page size, order, user and
 * scope. The result comes back through ResponseCallback, which sets responseData, so each finished
 * call replaces the previous value.
 */
package app.forum.myquestions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.forum.repository.CategoryRepository
import app.forum.user.UserInfo2
import com.lansalia.forum.enums.OrderEnum
import com.lansalia.forum.enums.ScopeEnum
import com.lansalia.forum.model.ResponseModel

class ResponseViewModel(
    val repository: CategoryRepository
) : ViewModel() {

    val responseData: MutableLiveData<ResponseModel> = MutableLiveData()

    fun loadQuestions(catId: String, pageSize: Int, page: Int, order: OrderEnum, user: UserInfo2, scope: ScopeEnum) {
        // A new callback is made for each request, and every one writes to the same responseData.
        repository.loadQuestions(ResponseCallback(this), catId, pageSize, page, order, user, scope)
    }
}
