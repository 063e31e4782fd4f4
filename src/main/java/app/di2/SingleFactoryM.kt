/*
 * Registers one LoginRepository, bound under its own type and shared by every lookup.
 */
package app.di2

import app.data.annotate.LoginRepository
import org.koin.dsl.module

internal val singleM = module {
    single<LoginRepository> { LoginRepository() }
}
