/*
 * Koin factory that creates a new AppViewModel without dependencies and ignores its parameters.
 */
package app.di

import app.forum.listeners.AppViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PlainViewModelFactory: Scope.(ParametersHolder) -> AppViewModel = {
    AppViewModel()
}
