/*
 * Koin factory that returns a new DialogHolder on each call and ignores any parameters.
 */
package app.di

import app.forum.dialog.DialogHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val EmptyServiceFactory: Scope.(ParametersHolder) -> DialogHolder = {
    DialogHolder()
}
