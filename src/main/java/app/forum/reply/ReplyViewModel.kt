/*
 * Forwards reply requests to CategoryRepository, giving each call a new callback that writes its
 * result back into this model's LiveData.
 */
package app.forum.reply

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.forum.repository.CategoryRepository
import app.forum.user.UserInfo2
import com.lansalia.forum.enums.OrderEnum
import com.lansalia.forum.enums.ScopeEnum
import com.lansalia.forum.model.ReplyModel
import com.lansalia.forum.model.ResponseModel

class ReplyViewModel(private val repository: CategoryRepository) : ViewModel() {

    /**
     * response becomes null after a failed load. loading becomes true after a successful delete
     * and false after a failed one.
     */
    val response = MutableLiveData<ResponseModel>()
    val loading = MutableLiveData<Boolean>()

    fun loadQuestionReplies(questionId: String, pageSize: Int, page: Int, order: OrderEnum, user: UserInfo2, scope: ScopeEnum) {
        repository.loadQuestionReplies(ReplyLoadCallback(this), questionId, pageSize, page, order, user, scope)
    }

    fun deleteReply(reply: ReplyModel) {
        repository.deleteReply(ReplyLikeCallback(this), reply)
    }
}
