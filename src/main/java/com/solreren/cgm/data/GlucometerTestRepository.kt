/*
 * Builds a Flow of paged test data from the given GlucometerRepository, with 20 items per page.
 * The factory lambda makes a fresh paging source each time the Pager asks for one.
 */
package com.solreren.cgm.data

import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.solreren.repository.cgm.repository.GlucometerRepository

class GlucometerTestRepository {

    private fun createPagingSource(glucometerRepository: GlucometerRepository) =
        glucometerRepository.getTestDataPaged()

    fun pagedTestData(glucometerRepository: GlucometerRepository) = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = {
            createPagingSource(glucometerRepository)
        }
    ).flow
}
