package app.pests.ui

import kotlinx.coroutines.flow.collect

// Loads one pest by its id and publishes the result to the detail live data.
suspend fun loadPestDetail(viewModel: PestsViewModel, pestId: Int) {
    viewModel.pestsRepository.getPestsByPk(
        pestId
    ).collect {
        // postValue works from any thread. When values arrive quickly, observers may see only the
        // last one.
        viewModel.pestDetailLiveData.postValue(it)
    }
}
