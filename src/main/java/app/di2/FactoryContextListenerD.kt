/*
 * Koin factory that builds a new ZenderiaInfoDialog on every lookup; callers must pass a Context
 * and then a ValueCallback, in that order.
 */
package app.di2

import android.content.Context
import app.billing.sku.ZenderiaInfoDialog
import app.listener.ValueCallback
import org.koin.dsl.module

internal val factoryContextListenerD = module {
    factory { (context: Context, listener: ValueCallback) -> ZenderiaInfoDialog(context, listener) }
}
