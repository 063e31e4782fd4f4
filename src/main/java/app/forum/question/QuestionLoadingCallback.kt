/*
 * Sets the loading flag on a QuestionViewModel from a repository result: true on success and false
 * on any error.
 */
package app.forum.question

import app.forum.callback.ResultListener

class QuestionLoadingCallback(private val viewModel: QuestionViewModel) : ResultListener<Unit> {

    override fun onSuccess(value: Unit) {
        viewModel.loading.value = true
    }

    override fun onError(e: Exception) {
        viewModel.loading.value = false
    }

}
