/*
 * Koin factory that builds a new PlantNotFoundDialog on every lookup; callers must pass a Context
 * and then a RowActions, in that order.
 */
package app.di2

import android.content.Context
import app.billing.sku.PlantNotFoundDialog
import app.listener.RowActions
import org.koin.dsl.module

internal val factoryContextListenerG = module {
    factory { (context: Context, listener: RowActions) -> PlantNotFoundDialog(context, listener) }
}
