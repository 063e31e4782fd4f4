/*
 * Registers one StoreRepositoryHolder, bound under its own type and shared by every lookup.
 */
package app.di2

import app.data.annotate.StoreRepositoryHolder
import org.koin.dsl.module

internal val singleV= module {

    single<StoreRepositoryHolder> { StoreRepositoryHolder() }

}
