/*
 * Registers one EventTracker, bound under its own type and shared by every lookup.
 */
package app.di2

import app.analytics.EventTracker
import org.koin.dsl.module

internal val singleE = module {
    single<EventTracker> { EventTracker() }
}
