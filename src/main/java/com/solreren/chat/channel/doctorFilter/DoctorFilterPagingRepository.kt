/*
 * Builds a Paging flow of doctor display models for one filter text, with pageSize 20 as the load
 * size Paging requests.
 */
package com.solreren.chat.channel.doctorFilter

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource

import com.solreren.repository.DoctorDisplayModel
import com.solreren.repository.provider.ProviderRepository

import kotlinx.coroutines.flow.Flow

class DoctorFilterPagingRepository() {

    private fun createPagingSource(
        repository: ProviderRepository,
        filter: String?
    ): PagingSource<Int, DoctorDisplayModel> =
        DoctorFilterPagingSource(repository, filter)

    /**
     * The factory lambda builds a new DoctorFilterPagingSource on each call, since Paging never
     * reuses a source once it has been invalidated, for example on refresh.
     */
    fun getDoctorPagingFlow(
        providerRepository: ProviderRepository,
        filter: String?
    ): Flow<PagingData<DoctorDisplayModel>> = Pager(
        config = PagingConfig(
            pageSize = 20
        ),
        pagingSourceFactory = { createPagingSource(providerRepository, filter) }
    ).flow
}
