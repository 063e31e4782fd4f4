/*
 * Registers one ApiCallsHolder, bound under its own type and shared by every lookup.
 */
package app.di2

import app.data.annotate.ApiCallsHolder
import org.koin.dsl.module

internal val singleG = module {
    single<ApiCallsHolder> { ApiCallsHolder() }
}
