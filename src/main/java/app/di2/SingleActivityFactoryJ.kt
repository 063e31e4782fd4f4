package app.di2

import android.app.Activity
import app.billing.toast.ToastHelper
import org.koin.dsl.module

internal val singleActivityJ = module {
    // Each resolution creates a helper for the Activity passed as its parameter.
    factory { (context: Activity) -> ToastHelper(context) }
}
