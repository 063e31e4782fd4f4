/*
 * Koin factory that builds a new ActionRequiredDialog on every lookup; callers must pass a Context
 * and then a ValueCallback, in that order.
 */
package app.di2

import android.content.Context
import app.billing.sku.ActionRequiredDialog
import app.listener.ValueCallback
import org.koin.dsl.module

internal val factoryContextListenerB = module {
    factory { (context: Context, listener: ValueCallback) -> ActionRequiredDialog(context, listener)
    }
}
