/*
 * Koin factory that creates a new PestNotFoundDialog for the Context the caller passes.
 */
package app.di2

import android.content.Context
import app.billing.sku.PestNotFoundDialog
import org.koin.dsl.module

internal val factoryContextF = module {
    factory { (context: Context) -> PestNotFoundDialog(context) }
}
