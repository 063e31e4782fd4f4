/*
 * Builds a DeleteForumDialog from Koin definition parameters read by position, the Activity first
 * and the ResultCallback second, so parametersOf must supply them in that order.
 */
package app.di

import android.app.Activity
import app.forum.dialog.DeleteForumDialog
import app.forum.callback.ResultCallback
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ActivityViewFactory : (Scope, DefinitionParameters) -> DeleteForumDialog {

    override fun invoke(p1: Scope, p2: DefinitionParameters): DeleteForumDialog {
        val activity = p2.component1<Activity>()
        val listener = p2.component2<ResultCallback<Any>>()
        return DeleteForumDialog(activity, listener)
    }
}
