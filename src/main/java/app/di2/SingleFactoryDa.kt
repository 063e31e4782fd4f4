/*
 * Registers one LoadingDialog that is created on first lookup and then shared.
 */
package app.di2

import app.billing.loading.LoadingDialog
import org.koin.dsl.module

internal val singleDa = module {
    single { LoadingDialog() }
}
