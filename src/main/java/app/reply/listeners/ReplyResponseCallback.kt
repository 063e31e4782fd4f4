/*
 * Passes a page of question replies into ReplyViewModel.replyResponse, and writes null on error.
 */
package app.reply.listeners

import app.forum.callback.ResultListener
import com.lansalia.forum.model.ResponseModel

class ReplyResponseCallback(private val viewModel: ReplyViewModel) : ResultListener<ResponseModel> {

    override fun onSuccess(value: ResponseModel) {
        viewModel.replyResponse.value = value
    }

    override fun onError(e: Exception) {
        viewModel.replyResponse.value = null
    }

}
