/*
 * Registers one FeedsLocalSource, built on first lookup with a dependency taken from the graph.
 */
package app.di2

import app.data.annotate.FeedsLocalSource
import org.koin.dsl.module

internal val singleK = module {
    single<FeedsLocalSource>() { FeedsLocalSource(get()) }
}
