package app.di2

import android.app.Activity
import app.billing.toast.ToastHelper
import org.koin.dsl.module

internal val singleActivityJ = module {
    // Only the Activity passed on the first resolution is used; later parameters are ignored.
    single { (context: Activity) -> ToastHelper(context) }
}
