/*
 * Puts a loaded page of replies into ReplyViewModel.response, or null on error. Setting value must
 * happen on the main thread.
 */
package app.forum.reply

import app.forum.callback.ResultListener
import com.lansalia.forum.model.ResponseModel

class ReplyLoadCallback(private val viewModel: ReplyViewModel) :
    ResultListener<ResponseModel> {
    override fun onSuccess(result: ResponseModel) {
        viewModel.response.value = result
    }

    override fun onError(exception: Exception) {
        viewModel.response.value = null
    }
}
