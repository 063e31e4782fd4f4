/*
 * Saves one feed row through the repository DAO's saveFeed, suspending until that call returns.
 */
package app.feed.adapter

import com.green.planto.models.FeedsDataRow

internal class InsertFeedsDataRowCoroutine(
    private val viewModel: FeedsViewModel,
    private val row: FeedsDataRow
) {
    suspend operator fun invoke() {
        viewModel.repository.database.dao().saveFeed(row)
    }

}
