/*
 * Supplies LoginViewModel through Koin's viewModel DSL, with one constructor dependency taken from
 * the graph.
 */
package app.di2

import app.login.LoginViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val viewModelM = module {
    viewModel { LoginViewModel(get()) }
}
