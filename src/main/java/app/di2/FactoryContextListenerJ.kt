/*
 * Koin factory that builds a new DeletePlantsDialog on every lookup; callers must pass a Context
 * and then a ValueCallback, in that order.
 */
package app.di2

import android.content.Context
import app.billing.sku.DeletePlantsDialog
import app.listener.ValueCallback
import org.koin.dsl.module

internal val factoryContextListenerJ = module {
    factory { (context: Context, listener: ValueCallback) -> DeletePlantsDialog(context, listener) }
}
