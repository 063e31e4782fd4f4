/*
 * When a report is confirmed, this turns on the fragment's loading state and then asks
 * questionViewModel to report the bound question. onFinished does nothing.
 */
package app.forum.question

import app.forum.callback.ResultCallback
import com.lansalia.forum.model.QuestionModel
import com.lansalia.forum.ui.question.QuestionFragment

class ReportCallback(
    private val fragment: QuestionFragment,
    private val model: QuestionModel
) : ResultCallback<Unit> {

    override fun onResult(data: Unit) {
        fragment.setLoading(true)
        fragment.questionViewModel.report(model)
    }

    override fun onFinished() {

    }

}
