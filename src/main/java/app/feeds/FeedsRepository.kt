/*
 * Declares the contract for reading, paging, saving, updating and removing FeedsDataRow items,
 * mixing LiveData, suspend and plain calls.
 */
package app.feeds

import androidx.lifecycle.LiveData
import com.green.planto.models.FeedsDataRow

interface FeedsRepository {
    fun getFeeds(): LiveData<List<FeedsDataRow>>
    suspend fun saveFeed(feed: FeedsDataRow)
    suspend fun getFeedsPage(page: Int): List<FeedsDataRow>
    suspend fun getAllFeeds(): List<FeedsDataRow>
    fun removeFeed(feed: FeedsDataRow)
    fun updateFeed(feed: FeedsDataRow)
    fun isFeedSaved(feedId: Int): Boolean
}
