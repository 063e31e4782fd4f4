/*
 * Writes a FeedsDataRow with every column set, closes the database and reopens the same file, so
 * Room checks the schema on open, then reads the row back equal. The same open database then runs
 * update, the whole-table read, the saved check and removal, and clears its tables before closing.
 */
package com.green.planto.database

import android.app.Application
import androidx.room.Room
import com.green.planto.models.FeedsDataRow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The yard table through AppDatabase_Impl and FeedsDaoImpl: schema check on reopen, every column back as written. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {

    private fun open() = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "yard-test.db")
        .allowMainThreadQueries().build()

    @Test
    fun rowsKeepEveryColumnAcrossAReopen() {
        // The second argument, 4, is the value getFeedsPage and isFeedSaved are later called with;
        // the list column holds two image names.
        val row = FeedsDataRow(0.75, 4, "Peace lily", "Spathiphyllum wallisii", "d", "w", "s", "l", 1, 2, 15, 28, 40, 60,
            1, 2, 3, 2, "main.png", arrayListOf("a.png", "b.png"), 3, 17, 5, 9, "notes", true, false)
        open().apply {
            runBlocking { dao().saveFeed(row) }
            close()
        }
        val db = open()
        val saved = runBlocking { db.dao().getFeedsPage(4) }.single()
        // Data-class equality compares every column, the image list included.
        assertEquals(row, saved)
        assertEquals(17, saved.positionHoursWatering)
        // Setting isSprayingOn to null shows the nullable column stores null and reads it back as
        // null.
        db.dao().updateFeed(row.copy(notes = "moved", isSprayingOn = null))
        assertEquals(listOf(row.copy(notes = "moved", isSprayingOn = null)), runBlocking { db.dao().getAllFeeds() })
        assertTrue(db.dao().isFeedSaved(4))
        db.dao().removeFeed(row)
        assertFalse(db.dao().isFeedSaved(4))
        db.clearAllTables()
        db.close()
    }
}
