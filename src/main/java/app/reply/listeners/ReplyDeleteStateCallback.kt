/*
 * Sets ReplyViewModel.deletingState from the result of removing a like: true on success and false
 * on error.
 */
package app.reply.listeners

import app.forum.callback.ResultListener

class ReplyDeleteStateCallback(private val viewModel: ReplyViewModel) : ResultListener<Unit> {

    override fun onSuccess(value: Unit) {
        viewModel.deletingState.value = true
    }

    override fun onError(e: Exception) {
        viewModel.deletingState.value = false
    }

}
