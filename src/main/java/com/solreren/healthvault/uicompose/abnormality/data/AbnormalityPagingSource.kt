/*
 * Loads a patient's abnormality records in chunks for the Paging library, keyed by item offset
 * rather than page number. Each load requests a chunk at the current offset with the optional
 * filter, turns a failed result into an error page, and fills in each record's title and subtext.
 */
package com.solreren.healthvault.uicompose.abnormality.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.solreren.healthvault.abnormality.util.AbnormalityUtil
import com.solreren.healthvault.util.describeAbnormality
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.AbnormalityRepository
import com.solreren.repository.patient.model.Abnormality
import java.io.IOException

class AbnormalityPagingSource(
    private val abnormalityRepository: AbnormalityRepository,
    private val patientId: Long,
    private val filter: String?,
) : PagingSource<Int, Abnormality>() {
    private val nbItemsPerPage = 20

    /**
     * Changes each record in place and returns the same list rather than a copy.
     */
    private fun List<Abnormality>.decorateAbnormalities(): List<Abnormality> {
        this.forEach {
            it.abnormalityTitle = AbnormalityUtil.describeSymptoms(it.abnormalityList)
            it.abnormalitySubText =
                it.describeAbnormality()
        }
        return this
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Abnormality> {
        return try {
            val page = params.key ?: 0

            val result = abnormalityRepository.getListOfAbnormality(
                nbItemsPerPage.toLong(),
                page.toLong(),
                filter,
                patientId
            )

            // A status of 101 marks a failed request.
            if (result.status == DataResult.FAILURE) {
                throw IOException(result.httpStatus.toString())
            }

            // Keys step by nbItemsPerPage, so key 40 gives prevKey 20 and nextKey 60, and paging
            // forward ends only once a load comes back empty.
            LoadResult.Page(
                data = result.data!!.abnormality.decorateAbnormalities(),
                prevKey = if (page == 0) null else page - nbItemsPerPage,
                nextKey = if (result.data!!.abnormality.isEmpty()) null else page + nbItemsPerPage
            )
        } catch (e: Exception) {
            // Any thrown exception, including the failure above, becomes an error result instead
            // of propagating to the collector.
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Abnormality>): Int? {
        // Recovers the nearest page's own key: a page with prevKey 20 gives 40, and a first page
        // with no prevKey but nextKey 20 gives 0.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(
                nbItemsPerPage
            ) ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(nbItemsPerPage)
        }
    }
}
