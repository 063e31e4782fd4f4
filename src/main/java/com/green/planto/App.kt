package com.green.planto

import android.content.Context
import androidx.multidex.MultiDex
import app.di2.AppModules
import app.main.ForumApplication
import app.di.AppModules as DiModules
import com.green.planto.analytics.AnalyticsTrackers
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class App : ForumApplication() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        // ForumApplication registers the Parse subclasses, starts Parse and Zenvadex.
        super.onCreate()
        AnalyticsTrackers.initialize(this)
        // Injected dependencies, such as the interceptor's preferences, resolve only after this
        // runs. Starting Koin twice in one process throws.
        startKoin {
            // Reference Android context
            androidContext(this@App)
            // Load modules
            modules(listOf(AppModules.factoryModule, AppModules.singleModule, DiModules.appModule, DiModules.dataModule))
        }
    }

    /** Only an emulated process ends (Robolectric, after each test): Koin goes with it. */
    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }
}
