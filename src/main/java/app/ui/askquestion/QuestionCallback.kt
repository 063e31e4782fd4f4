/*
 * Listener for posting a question: it republishes the question captured at construction into the
 * view model.
 */
package app.ui.askquestion

import app.forum.callback.ResultListener
import com.lansalia.forum.model.QuestionModel

class QuestionCallback(val viewModel: AskQuestionViewModel, val question: QuestionModel) :
    ResultListener<Unit> {

    override fun onSuccess(value: Unit) {
        viewModel.question.value = question
    }

    override fun onError(exception: Exception) {
        // Observers of question must handle null, because null is what signals failure.
        viewModel.question.value = null
    }
}
