/*
 * Registers one shared AppDatabase, built on first request by passing the graph's Context to
 * AppDatabase.getInstance.
 */
package app.di2

import android.content.Context
import com.green.planto.database.AppDatabase
import org.koin.dsl.module

// Create database depend on context
internal val singleDatabase = module {
    fun provideDatabase(context: Context): AppDatabase =
        AppDatabase.getInstance(context)

    single { provideDatabase(get()) }
}
