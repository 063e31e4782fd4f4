/*
 * Koin factory that creates a new NotPlantDialog for the Context the caller passes.
 */
package app.di2

import android.content.Context
import app.billing.sku.NotPlantDialog
import org.koin.dsl.module

internal val factoryContextE = module {
    factory { (context: Context) -> NotPlantDialog(context) }
}
