/*
 * Passes one feed row to the repository DAO's updateFeed, suspending until that call returns.
 */
package app.feed.adapter

import com.green.planto.models.FeedsDataRow

internal class UpdateFeedsDataRowCoroutine(
    private val viewModel: FeedsViewModel,
    private val row: FeedsDataRow
) {
    suspend operator fun invoke() {
        viewModel.repository.database.dao().updateFeed(row)
    }
}
