/*
 * Supplies VideoViewModel through Koin's viewModel DSL, with one constructor dependency taken from
 * the graph.
 */
package app.di2

import app.video.VideoViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val viewModelR = module {
    viewModel { VideoViewModel(get()) }
}
