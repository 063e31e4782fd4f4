/*
 * Sets ReplyViewModel.reportState from a report request: true on success and false on error.
 */
package app.reply.listeners

import app.forum.callback.ResultListener

class ReplyReportStateCallback(private val viewModel: ReplyViewModel) : ResultListener<Unit> {

    override fun onSuccess(value: Unit) {
        viewModel.reportState.value = true
    }

    override fun onError(e: Exception) {
        viewModel.reportState.value = false
    }

}
