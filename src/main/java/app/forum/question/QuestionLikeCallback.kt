/*
 * Writes a like request's outcome into QuestionViewModel.pending: true on success, false on error.
 */
package app.forum.question

import app.forum.callback.ResultListener

class QuestionLikeCallback(private val owner: QuestionViewModel) :
    ResultListener<Unit> {
    override fun onSuccess(result: Unit) {
        owner.pending.value = true
    }

    override fun onError(exception: Exception) {
        owner.pending.value = false
    }

}
