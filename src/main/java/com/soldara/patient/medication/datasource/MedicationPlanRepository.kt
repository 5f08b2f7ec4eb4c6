/*
 * Exposes medications as a Flow of PagingData from a Pager whose factory makes a new
 * MedicationPagedDataSource for the given account repository each time the Pager needs one.
 */
package com.soldara.patient.medication.datasource

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import com.solreren.base.model.AddMedication
import com.solreren.repository.common.AccountRepository
import kotlinx.coroutines.flow.Flow

class MedicationPlanRepository {

    private fun createPagedSource(accountRepository : AccountRepository): PagingSource<Int, AddMedication> {
        return MedicationPagedDataSource(accountRepository)
    }

    fun medicationsFlow(accountRepository : AccountRepository): Flow<PagingData<AddMedication>> {
        // This pageSize of 20 is separate from the data source's own pageSize, which drives its
        // requests and key steps, so both must change together.
        val pager = Pager(
            config = PagingConfig(
                pageSize = 20
            ),
            pagingSourceFactory = { createPagedSource(accountRepository) }
        )
        return pager.flow
    }
}
