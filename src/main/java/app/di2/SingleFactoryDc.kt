/*
 * Registers one LottieDialog that is created on first lookup and then shared.
 */
package app.di2

import app.billing.loading.LottieDialog
import org.koin.dsl.module

internal val singleDc = module {
    single { LottieDialog() }
}
