/*
 * Koin factory that builds a LoadImageForumDialog from an Activity, which callers must pass as the
 * first parameter.
 */
package app.di

import android.app.Activity
import app.forum.dialog.LoadImageForumDialog
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ActivityFactory: Scope.(ParametersHolder) -> LoadImageForumDialog = { (activity: Activity) ->
    LoadImageForumDialog(activity)
}
