/*
 * Sets QuestionViewModel.success from a repository result: true on success and false on any error.
 */
package app.forum.question

import app.forum.callback.ResultListener

class QuestionSuccessCallback(private val viewModel: QuestionViewModel) : ResultListener<Unit> {

    override fun onSuccess(value: Unit) {
        viewModel.success.value = true
    }

    override fun onError(e: Exception) {
        viewModel.success.value = false
    }

}
