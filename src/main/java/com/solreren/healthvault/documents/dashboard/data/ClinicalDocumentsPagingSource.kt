/*
 * Loads a patient's clinical documents page by page for Jetpack Paging, using item offsets as page
 * keys. Each load asks the repository for pageSize items starting at the key's offset, together
 * with values derived from the filter LiveData, the sort LiveData and the search query. A failure
 * status becomes a thrown IOException. That exception, and any other thrown in load, is returned
 * as LoadResult.Error. getRefreshKey turns the page nearest the anchor back into that page's own
 * offset, so a refresh restarts near where the user was.
 */
package com.solreren.healthvault.documents.dashboard.data

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.ClinicalDocumentRepository
import com.solreren.repository.patient.model.ClinicalDocument
import java.io.IOException

class ClinicalDocumentsPagingSource(
    private val clinicalDocumentRepository: ClinicalDocumentRepository,
    private val patientId: Long,
    private val searchQuery: String?,
    private val filterSelectedLiveData: MutableLiveData<String?>,
    private val sortItemSelectedLiveData: MutableLiveData<String?>
) : PagingSource<Int, ClinicalDocument>() {
    // Page keys are item offsets, moved forward and back by pageSize.
    private val pageSize = 20

    /**
     * A null key means the first load, so it starts at offset 0.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ClinicalDocument> = try {
        val nextPageNumber = params.key ?: 0

        // The offset goes in as the page argument, next to the page size. The helper functions on
        // ClinicalDocumentsPagingSourceKt supply the filter, sort and search arguments.
        val response = clinicalDocumentRepository.getListOfDocumentsSuspended(
            ClinicalDocumentsPagingSourceKt.getTrimmedValue(filterSelectedLiveData),
            pageSize.toLong(),
            nextPageNumber.toLong(),
            ClinicalDocumentsPagingSourceKt.getSortOrder(sortItemSelectedLiveData),
            ClinicalDocumentsPagingSourceKt.trimString(searchQuery), patientId
        )
        when (response.status) {

            DataResult.FAILURE -> {
                // The HTTP status text becomes the exception message, and the catch below turns it
                // into LoadResult.Error.
                throw IOException(response.httpStatus.toString())
            }
            else -> {
                val data = response.data!!
                    .clinicalDocuments
                // For example, key 40 gives prevKey 20 and nextKey 60. Key 0 has no previous page,
                // and an empty result ends forward paging.
                LoadResult.Page(
                    data,
                    if (nextPageNumber == 0) null else nextPageNumber - pageSize,
                    if (data.isNotEmpty()) nextPageNumber + pageSize else null
                )
            }
        }
    } catch (exception: Exception) {

        LoadResult.Error(exception)
    }

    /**
     * The anchor page's prevKey plus 20 recovers that page's offset, for example 20 gives 40. The
     * first page has a null prevKey, so its nextKey minus 20 is used instead, for example 20 gives
     * 0.
     */
    override fun getRefreshKey(state: PagingState<Int, ClinicalDocument>): Int? = state.anchorPosition?.let { anchorPosition ->

        state.closestPageToPosition(anchorPosition)?.prevKey?.plus(pageSize)
            ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(pageSize)
    }
}
