/*
 * Supplies StoreViewModel through Koin's viewModel DSL, with one constructor dependency taken from
 * the graph, bound under its own type.
 */
package app.di2

import app.store.callbacks.StoreViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val viewModelV = module {


    viewModel<StoreViewModel> { StoreViewModel(get()) }




}
