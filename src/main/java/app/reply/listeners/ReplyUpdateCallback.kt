/*
 * Passes the nested replies of a reply into ReplyViewModel.updateResponse, and writes null on
 * error.
 */
package app.reply.listeners

import app.forum.callback.ResultListener
import com.lansalia.forum.model.ResponseModel

class ReplyUpdateCallback(private val viewModel: ReplyViewModel) : ResultListener<ResponseModel> {

    override fun onSuccess(value: ResponseModel) {
        viewModel.updateResponse.value = value
    }

    override fun onError(e: Exception) {
        viewModel.updateResponse.value = null
    }

}
