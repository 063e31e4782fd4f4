/*
 * Passes a chosen ReplyModel into ReplyViewModel.selectedReply, and writes null on error.
 */
package app.reply.listeners

import app.forum.callback.ResultListener
import com.lansalia.forum.model.ReplyModel

class ReplySelectCallback(private val viewModel: ReplyViewModel) : ResultListener<ReplyModel> {

    override fun onSuccess(value: ReplyModel) {
        viewModel.selectedReply.value = value
    }

    override fun onError(e: Exception) {
        viewModel.selectedReply.value = null
    }

}
