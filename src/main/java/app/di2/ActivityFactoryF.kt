/*
 * Koin factory that builds a new BillingManager on every lookup, from the caller's Activity and
 * one dependency taken from the graph.
 */
package app.di2

import android.app.Activity
import app.billing.BillingManager
import org.koin.dsl.module

internal val activityF = module {
    factory { (context: Activity) -> BillingManager(context, get()) }
}
