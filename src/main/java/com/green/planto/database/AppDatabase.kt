package com.green.planto.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.feeds.FeedsRepository

/**
 * Room database whose only DAO is returned by dao().
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun dao(): FeedsRepository

    companion object {

        val instance: AppDatabase? = null

        @Volatile
        private var emptyInstance: AppDatabase? = null
        private val lock = Any()

        fun getInstance(context: Context): AppDatabase =
            emptyInstance ?: synchronized(lock) {
                emptyInstance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "planto.db")
                    // updateFeed, removeFeed and isFeedSaved are not suspend, and the yard dialog's
                    // save runs the update on the main thread
                    .allowMainThreadQueries()
                    .build().also { emptyInstance = it }
            }
    }
}
