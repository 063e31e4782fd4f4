/*
 * Supplies AnnotateViewModel through Koin's viewModel DSL, with one constructor dependency taken
 * from the graph.
 */
package app.di2

import app.annotate.viewmodel.AnnotateViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val viewModelC = module {

    viewModel { AnnotateViewModel(get()) }

}
