package app.data.annotate

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.billing.Result
import com.green.planto.models.PestsDataRow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The pests API as PestsViewModel's callers use it: the paged list, a search, one pest by id. */
class Repository {

    fun getPagePests(): Flow<PagingData<PestsDataRow>> =
        Pager(PagingConfig(PAGE_SIZE), pagingSourceFactory = CreatePestRequest(PAGE_SIZE, "")).flow

    fun searchPests(term: String): Flow<PagingData<PestsDataRow>> =
        Pager(PagingConfig(PAGE_SIZE), pagingSourceFactory = CreatePestRequest(PAGE_SIZE, term)).flow

    fun getPestsByPk(pestId: Int): Flow<Result<Any?>> = flow { GetPestsByIdLambda(pestId)(this) }

    companion object {
        const val PAGE_SIZE = 30
    }
}
