package app.data.annotate

import androidx.lifecycle.LiveData
import com.green.planto.database.AppDatabase
import com.green.planto.models.FeedsDataRow

/**
 * The saved plants (the yard) in the app's Room database.
 */
class FeedsLocalSource(val database: AppDatabase) {

    val db: AppDatabase
        get() = database

    val feeds: LiveData<List<FeedsDataRow>> = database.dao().getFeeds()

    suspend fun getAllFeeds(): List<FeedsDataRow> = database.dao().getAllFeeds()
}
