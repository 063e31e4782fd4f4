package app.feed.adapter

class FetchFeedByIdJob(private val viewModel: FeedsViewModel, private val id: Int){
    suspend
    fun fetch(){
        // Posts the first match, or null when getFeedsPage returns null. An empty list throws at
        // get(0).
        viewModel.liveDataLazy.postValue(
            viewModel.repository.database.dao().getFeedsPage(id)?.get(0))
    }
}
