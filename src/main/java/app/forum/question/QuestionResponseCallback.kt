/*
 * Passes a repository's ResponseModel into QuestionViewModel.response, and writes null on error so
 * that observers can tell a failure apart.
 */
package app.forum.question

import app.forum.callback.ResultListener
import com.lansalia.forum.model.ResponseModel

class QuestionResponseCallback(private val viewModel: QuestionViewModel) : ResultListener<ResponseModel> {

    override fun onSuccess(value: ResponseModel) {
        viewModel.response.value = value
    }

    override fun onError(e: Exception) {
        viewModel.response.value = null
    }

}
