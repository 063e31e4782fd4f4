/*
 * Puts a loaded ResponseModel into QuestionViewModel.response, or null on error, so observers must
 * read null as a failed load.
 */
package app.forum.question

import app.forum.callback.ResultListener
import com.lansalia.forum.model.ResponseModel

class QuestionLoadCallback(private val owner: QuestionViewModel) :
    ResultListener<ResponseModel> {
    override fun onSuccess(result: ResponseModel) {
        owner.response.value = result
    }

    override fun onError(exception: Exception) {
        owner.response.value = null
    }
}
