/*
 * Queries isFeedSaved for rowId and posts the result to rowExists with postValue.
 */
package app.feed.adapter

internal class RowExistsCoroutine(
    private val viewModel: FeedsViewModel,
    private val rowId: Int
) {
    operator fun invoke() {
        viewModel.rowExists.postValue(viewModel.repository.database.dao().isFeedSaved(rowId))
    }

}
