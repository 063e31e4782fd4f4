/*
 * Supplies StateHolderViewModel through Koin's viewModel DSL; it needs no constructor
 * dependencies.
 */
package app.di2

import app.state.StateHolderViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val viewModelP = module {
    viewModel { StateHolderViewModel() }
}
