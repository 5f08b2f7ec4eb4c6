/*
 * Wraps LabTestPagingSource in a Pager and exposes its pages as a Flow of PagingData for one
 * patient and lookup key. Whenever Paging needs a source, the factory lambda builds a fresh
 * LabTestPagingSource from the same LiveData, key, repository and form model. Because each source
 * reads the LiveData during load, a refresh uses the patient ID current at that moment.
 */
package com.solreren.healthvault.lab.insight.data

import androidx.lifecycle.MutableLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import com.solreren.healthvault.lab.data.BasicFormModel
import com.solreren.repository.patient.LabTestsRepository
import com.solreren.repository.patient.model.LabTestInsightModel
import kotlinx.coroutines.flow.Flow

class LabTestRepository {
  private fun createPagingSource(
    patientIdLiveData: MutableLiveData<Long>,
    query: String,
    labTestsRepository: LabTestsRepository,
    basicFormModel: BasicFormModel
  ): PagingSource<Int, LabTestInsightModel> {
    return LabTestPagingSource(patientIdLiveData, query, labTestsRepository, basicFormModel)
  }

  /**
   * Creates a Flow of paged data
   */
  fun pagedLabTests(
    patientIdLiveData: MutableLiveData<Long>,
    labTestsRepository: LabTestsRepository,
    lookupKey: String,
    basicFormModel: BasicFormModel
  ): Flow<PagingData<LabTestInsightModel>> {
    // A pageSize of 20 matches the size the source requests and the step it adds between offset
    // keys.
    return Pager(
      config = PagingConfig(
        pageSize = 20
      ),
      pagingSourceFactory = {
        createPagingSource(
          patientIdLiveData,
          lookupKey,
          labTestsRepository,
          basicFormModel
        )
      }
    ).flow
  }
}
