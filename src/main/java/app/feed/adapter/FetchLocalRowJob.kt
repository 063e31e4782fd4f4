/*
 * Posts all local feed rows from the dao to initialFetch.
 */
package app.feed.adapter

class FetchLocalRowJob(private val viewModel: FeedsViewModel){
    suspend
    fun fetch(){
        viewModel.initialFetch.postValue(
            (viewModel.repository.database.dao().getAllFeeds()))
    }
}
