/*
 * Supplies FeedsViewModel through Koin's viewModel DSL, with one constructor dependency taken from
 * the graph.
 */
package app.di2

import app.feed.adapter.FeedsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val viewModelI= module {

    viewModel { FeedsViewModel(get()) }

}
