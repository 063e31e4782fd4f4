/*
 * Koin factory that builds a new PlantSendSupportDialog on every lookup; callers must pass a
 * Context and then a ScreenEvents, in that order.
 */
package app.di2

import android.content.Context
import app.billing.sku.PlantSendSupportDialog
import app.listener.ScreenEvents
import org.koin.dsl.module

internal val factoryContextListenerH = module {
    factory { (context: Context, listener: ScreenEvents) -> PlantSendSupportDialog(context, listener)
    }
}
