/*
 * Reports a reply once a confirmation result arrives, and shows a loading state on the fragment in
 * the meantime.
 */
package app.reply.listeners

import app.forum.callback.ResultCallback
import com.lansalia.forum.model.ReplyModel
import com.lansalia.forum.ui.reply.ReplyFragment

class ReplyReportAction(
    private val fragment: ReplyFragment,
    private val reply: ReplyModel
) : ResultCallback<Unit> {

    /**
     * Nothing needs to happen when the dialog or prompt finishes without a result.
     */
    override fun onFinished() {

    }

    override fun onResult(value: Unit) {

        // The loading item is shown first; the outcome arrives later through reportState.
        fragment.setLoadingItem(true)
        fragment.viewModel.repository.reportReply(
            ReplyReportStateCallback(
                fragment.viewModel
            ), reply
        )
    }
}
