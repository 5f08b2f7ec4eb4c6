/*
 * Builds a flow of paged weights with page size 20, the same step the source uses, and makes a new
 * WeightListPagingSource for each load generation.
 */
package com.solreren.healthvault.weight.data

import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.solreren.repository.patient.WeightRepository

class WeightListRepository {

    fun pagingFlow(
        weightRepository: WeightRepository,
        patientId: Long?,
        limit: Int? = null
    ) = Pager(
        config = PagingConfig(
            pageSize = 20
        ),
        pagingSourceFactory = { WeightListPagingSource(weightRepository, patientId, limit) }
    ).flow
}
