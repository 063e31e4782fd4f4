/*
 * Lets the question screens load, search, like, dislike and report questions through a
 * CategoryRepository. Each method builds a new callback around this ViewModel and passes it to the
 * repository. The callback then writes the outcome into one of the LiveData fields, which the
 * views observe. Because MutableLiveData.value may only be set on the main thread, the repository
 * must call these callbacks there.
 */
package app.forum.question

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.forum.repository.CategoryRepository
import app.forum.user.UserInfo2
import com.lansalia.forum.enums.OrderEnum
import com.lansalia.forum.enums.ScopeEnum
import com.lansalia.forum.model.QuestionModel
import com.parse.ParseUser
import com.lansalia.forum.model.ResponseModel

class QuestionViewModel(val repository: CategoryRepository) : ViewModel() {

    /**
     * Created on first access; null means the last load or search failed.
     */
    val response by lazy { MutableLiveData<ResponseModel?>() }
    val loading = MutableLiveData<Boolean>()
    val success = MutableLiveData<Boolean>()
    val pending = MutableLiveData<Boolean>()

    fun loadQuestions(catId: String, pageSize: Int, page: Int, order: OrderEnum, user: UserInfo2, scope: ScopeEnum) {
        // Results arrive through a callback object, not a return value, so a call only starts the
        // request.
        repository.loadQuestions(QuestionLoadCallback(this), catId, pageSize, page, order, user, scope)
    }

    fun searchQuestion(catId: String, pageSize: Int, page: Int, term: String, order: OrderEnum, user: ParseUser) {
        // Unlike loadQuestions, this takes a ParseUser and no scope.
        repository.searchQuestions(QuestionResponseCallback(this), catId, pageSize, page, term, order, user)
    }

    fun likeQuestion(question: QuestionModel) {
        // The outcome is reported through the loading flag, not a separate like field.
        repository.likeQuestion(QuestionLoadingCallback(this), question)
    }

    fun dislikeQuestion(question: QuestionModel) {
        // The outcome is reported through the success flag.
        repository.dislikeQuestion(QuestionSuccessCallback(this), question)
    }

    fun report(question: QuestionModel) {
        repository.reportQuestion(QuestionLikeCallback(this), question)
    }
}
