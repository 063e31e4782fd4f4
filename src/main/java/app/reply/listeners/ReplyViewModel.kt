/*
 * Lets the reply screen load replies and like or unlike them through a CategoryRepository. Each
 * call gives the repository a new callback, which writes the result into one LiveData field, and
 * the fragment observes these fields. Paged results and nested replies use separate fields, so the
 * two streams do not overwrite each other. The callbacks set LiveData values directly, so the
 * repository must call them on the main thread.
 */
package app.reply.listeners

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.forum.repository.CategoryRepository
import app.forum.user.UserInfo2
import com.lansalia.forum.enums.OrderEnum
import com.lansalia.forum.enums.ScopeEnum
import com.lansalia.forum.model.ReplyModel
import com.lansalia.forum.model.ResponseModel

class ReplyViewModel(val repository: CategoryRepository) : ViewModel() {

    /**
     * Null values in these fields stand for a failed request.
     */
    val replyResponse = MutableLiveData<ResponseModel?>()
    val updateResponse = MutableLiveData<ResponseModel?>()
    val selectedReply = MutableLiveData<ReplyModel?>()
    val editedReply = MutableLiveData<ReplyModel?>()
    val loadingState = MutableLiveData<Boolean>()
    val deletingState = MutableLiveData<Boolean>()
    val reportState = MutableLiveData<Boolean>()

    fun loadQuestionReplies(questionId: String, pageSize: Int, page: Int, order: OrderEnum, user: UserInfo2, scope: ScopeEnum) {
        // Each call only starts the request; the page arrives later in replyResponse.
        repository.loadQuestionReplies(ReplyResponseCallback(this), questionId, pageSize, page, order, user, scope)
    }

    fun getRepliesForAReply(reply: ReplyModel, pageSize: Int, page: Int, order: OrderEnum, scope: ScopeEnum) {
        // The reply must already have an id; a null id throws before the request starts.
        repository.getRepliesForAReply(ReplyUpdateCallback(this), reply.id!!, pageSize, page, order, scope)
    }

    fun addLikeToReply(reply: ReplyModel) {
        // The result arrives as loadingState, true on success.
        repository.likeReply(ReplyLoadingCallback(this), reply)
    }

    fun removeLikeFromReply(reply: ReplyModel) {
        // The result arrives as deletingState, true on success.
        repository.dislikeReply(ReplyDeleteStateCallback(this), reply)
    }
}
