/*
 * Builds a ReportForumDialog from Koin definition parameters read by position: the Activity first,
 * then the ResultCallback, so callers must pass them in that order.
 */
package app.di

import android.app.Activity
import app.forum.dialog.ReportForumDialog
import app.forum.callback.ResultCallback
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ActivityHandlerFactory : (Scope, DefinitionParameters) -> ReportForumDialog {
    override fun invoke(scope: Scope, params: DefinitionParameters): ReportForumDialog {
        val activity = params.component1<Activity>()
        val listener = params.component2<ResultCallback<Any>>()
        return ReportForumDialog(activity, listener)
    }
}
