/*
 * Exposes a Paging flow of one patient's vitals of one type, using a page size of 20 that matches
 * the offset step of ViewAllPagingSource.
 */
package com.solreren.healthvault.uicompose.vitals.vitalsviewall.data

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource

import com.solreren.repository.patient.VitalRepository
import com.solreren.repository.patient.model.Vitals

class VitalsViewAllRepository {

    fun pagedVitals(
        vitalRepository: VitalRepository,
        patientId: Long,
        vitalsType: String
    ) = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = {
            createPagingSource(vitalRepository, patientId, vitalsType)
        }
    ).flow

    /**
     * Paging calls this at each refresh, and an invalidated source cannot be reused, so each call
     * builds a new one.
     */
    private fun createPagingSource(
        vitalRepository: VitalRepository,
        patientId: Long,
        vitalsType: String
    ) : PagingSource<Int, Vitals> {
        return ViewAllPagingSource(vitalRepository, patientId, vitalsType)
    }
}
