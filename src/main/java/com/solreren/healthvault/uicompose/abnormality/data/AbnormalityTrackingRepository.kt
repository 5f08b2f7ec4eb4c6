/*
 * Builds a stream of paged abnormality records for one patient and filter by wiring a Pager to a
 * factory that creates a fresh offset-based paging source.
 */
package com.solreren.healthvault.uicompose.abnormality.data

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import com.solreren.repository.patient.AbnormalityRepository
import com.solreren.repository.patient.model.Abnormality
import kotlinx.coroutines.flow.Flow

class AbnormalityTrackingRepository {
    private companion object {
        /**
         * Page size of data.
         */
        private const val PAGE_SIZE = 20
    }

    /**
     * Factory to create a [PagingSource].
     */
    private fun createPagingSource(
        repository: AbnormalityRepository,
        patientId: Long,
        filter: String?,
    ): PagingSource<Int, Abnormality> {
        return AbnormalityPagingSource(repository, patientId, filter)
    }

    /**
     * List of Abnormality.
     */
    fun abnormalityPages(
        abnormalityRepository: AbnormalityRepository,
        patientId: Long,
        filter: String?,
    ): Flow<PagingData<Abnormality>> {
        // Each call makes a new Pager, and the lambda runs again whenever the current source is
        // invalidated, because a paging source cannot be reused after invalidation.
        return Pager(
            config = PagingConfig(PAGE_SIZE),
            pagingSourceFactory = { createPagingSource(abnormalityRepository, patientId, filter) }
        ).flow
    }
}
