/*
 * Koin factory that makes a new OrderFilterViewModel; the parameters it receives are ignored.
 */
package app.di

import app.forum.tabs.OrderFilterViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val MainViewModelFactory: Scope.(ParametersHolder) -> OrderFilterViewModel = {
    OrderFilterViewModel()
}
