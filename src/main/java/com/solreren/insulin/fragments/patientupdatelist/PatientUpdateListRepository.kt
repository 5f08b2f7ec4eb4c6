/*
 * Builds the paging flow for the patient update list, with a fresh paging source per load cycle so
 * its date state starts over.
 */
package com.solreren.insulin.fragments.patientupdatelist

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.solreren.repository.patient.InsulinRbsRepository
import com.solreren.repository.patient.model.insulin.GlucoseUpdatedGrouped
import kotlinx.coroutines.flow.Flow

class PatientUpdateListRepository {

    fun pagedPatientUpdates(
        insulinRbsRepository: InsulinRbsRepository
    ): Flow<PagingData<GlucoseUpdatedGrouped>> {
        // The config's page size of 10 is not passed to the source, which steps its keys by its
        // own 20.
        return Pager(
            config = PagingConfig(
                pageSize = 10,
                prefetchDistance = 10
            ),
            pagingSourceFactory = { PatientUpdateListPagingSource(insulinRbsRepository) }
        ).flow
    }
}
