/*
 * Loads medications from the account repository in pages for the Paging library. Keys are item
 * offsets, not page numbers: each load asks for pageSize items starting at the key, and
 * neighbouring keys step by pageSize. A failed repository result becomes an IOException carrying
 * the HTTP status, and that, like any other exception, is returned as LoadResult.Error.
 */
package com.soldara.patient.medication.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.solreren.base.model.AddMedication
import com.solreren.insulin.utils.ArrayUtils
import com.solreren.repository.common.AccountRepository
import com.solreren.repository.core.model.DataResult
import java.io.IOException

class MedicationPagedDataSource(
    private val accountRepository: AccountRepository
) : PagingSource<Int, AddMedication>() {

    private val pageSize = 20

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AddMedication> {
        return try {
            // The first load has no key and starts at offset 0; for example key 40 asks for 20
            // items from offset 40, giving prevKey 20 and nextKey 60.
            val nextPage = params.key ?: 0
            val result = accountRepository.getMedicationsPaginated(pageSize.toLong(), nextPage.toLong())
            when (result.status) {
                DataResult.FAILURE -> {
                    //Error
                    throw IOException(result.httpStatus.toString())
                }
                else -> {
                    // Paging ends only when results is an empty list; if data or results is null
                    // the check is not true, so a next key is still produced.
                    LoadResult.Page(
                        data = ArrayUtils.toArrayList(result.data?.results),
                        prevKey = if (nextPage == 0) null else nextPage - pageSize,
                        nextKey = if (result.data?.results?.isEmpty() == true) null else nextPage + pageSize
                    )
                }
            }
        } catch (e: Exception) {
            // Any exception from the repository call is returned as LoadResult.Error instead of
            // propagating.
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, AddMedication>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Uses the nearest page's prevKey plus pageSize, or, when it has no prevKey (the first
            // page), its nextKey minus pageSize; for example prevKey 20 gives 40, and a first page
            // with nextKey 20 gives 0.
            anchorPage?.prevKey?.plus(pageSize) ?: anchorPage?.nextKey?.minus(pageSize)
        }
    }
}
