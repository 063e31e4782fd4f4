/*
 * Supplies activity subclasses with Koin-injected helpers, a ToastHelper built with the activity
 * itself as its parameter and a PhotoPreferences instance, both resolved lazily on first access;
 * both onCreate overrides only delegate to the superclass.
 */
package com.green.planto.ui

import android.os.Bundle
import android.os.PersistableBundle
import androidx.appcompat.app.AppCompatActivity
import app.billing.PhotoPreferences
import app.billing.toast.ToastHelper
import org.koin.core.KoinComponent
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

abstract class BaseActivity : AppCompatActivity(), KoinComponent {

    override fun onCreate(saveInstance: Bundle?, state: PersistableBundle?) {
        super.onCreate(saveInstance, state)
    }

    @JvmField
    val repository: Lazy<ToastHelper> = inject {
        // Evaluated when the Lazy is first read, so the activity passed in is already fully
        // constructed.
        parametersOf(this)
    }

    val service: PhotoPreferences by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
