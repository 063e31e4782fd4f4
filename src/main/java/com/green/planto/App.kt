package com.green.planto

import androidx.multidex.MultiDex
import app.di.AppModules
import app.main.ForumApplication
import app.main.di.DiModules
import com.green.planto.analytics.AnalyticsTrackers
import ir.zenvadex.Zenvadex
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App : ForumApplication() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate() {
        super.onCreate()
        AnalyticsTrackers.initialize(this)
        Zenvadex.initialize(this)
        MultiDex.install(this)
        // Injected dependencies, such as the interceptor's preferences, resolve only after this
        // runs. Starting Koin twice in one process throws.
        startKoin {
            // Reference Android context
            androidContext(this@App)
            // Load modules
            modules(listOf(AppModules.factoryModule, AppModules.singleModule, DiModules.appModule, DiModules.dataModule))
        }
    }
}
