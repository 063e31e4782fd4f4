/*
 * Passes an edited ReplyModel into ReplyViewModel.editedReply, and writes null when the repository
 * reports an error.
 */
package app.reply.listeners

import app.forum.callback.ResultListener
import com.lansalia.forum.model.ReplyModel

class ReplyEditCallback(private val viewModel: ReplyViewModel) : ResultListener<ReplyModel> {

    override fun onSuccess(value: ReplyModel) {
        viewModel.editedReply.value = value
    }

    override fun onError(e: Exception) {
        viewModel.editedReply.value = null
    }

}
