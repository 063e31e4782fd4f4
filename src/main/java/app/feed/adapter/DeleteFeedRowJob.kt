/*
 * Removes the given row through the view model's local database dao.
 */
package app.feed.adapter

import com.green.planto.models.FeedsDataRow

class DeleteFeedRowJob (
    private val viewModel: FeedsViewModel,
    private val row: FeedsDataRow
){
    suspend
    fun delete(){
        viewModel.repository.database.dao().removeFeed(row)
    }
}
