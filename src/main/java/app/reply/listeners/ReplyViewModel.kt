package app.reply.listeners

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.forum.repository.CategoryRepository
import com.lansalia.forum.model.ReplyModel
import com.lansalia.forum.model.ResponseModel

/**
 * The nullable fields hold null after a failed request, and the Boolean states hold the outcome of
 * the last operation.
 */
class ReplyViewModel(val repository: CategoryRepository) : ViewModel() {

    val replyResponse = MutableLiveData<ResponseModel?>()
    val updateResponse = MutableLiveData<ResponseModel?>()
    val selectedReply = MutableLiveData<ReplyModel?>()
    val editedReply = MutableLiveData<ReplyModel?>()
    val loadingState = MutableLiveData<Boolean>()
    val deletingState = MutableLiveData<Boolean>()
    val reportState = MutableLiveData<Boolean>()

}
