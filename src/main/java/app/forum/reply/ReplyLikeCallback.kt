/*
 * Writes the outcome of a ReplyViewModel request (deleting a reply) into loading: true on success,
 * false on error.
 */
package app.forum.reply

import app.forum.callback.ResultListener

class ReplyLikeCallback(private val viewModel: ReplyViewModel) :
    ResultListener<Unit> {
    override fun onSuccess(result: Unit) {
        viewModel.loading.value = true
    }

    override fun onError(exception: Exception) {
        viewModel.loading.value = false
    }

}
