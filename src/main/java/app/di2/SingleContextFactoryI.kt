/*
 * Registers one shared PhotoPreferences, built lazily from the Context already bound in the graph.
 */
package app.di2

import android.content.Context
import app.billing.PhotoPreferences
import org.koin.dsl.module

internal val singleContextI = module {
    single { PhotoPreferences(get<Context>()) }
}
