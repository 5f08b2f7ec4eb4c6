/*
 * Builds a Paging flow of mood entries. Whenever the pager needs a new source, such as after
 * invalidation, a fresh MoodJournalPagingSource is created with the given repository and filter.
 */
package com.solreren.healthvault.mood.data

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.solreren.repository.patient.MoodRepository
import com.solreren.repository.patient.model.MoodData
import kotlinx.coroutines.flow.Flow

class MoodJournalRepository {

    fun getMoodPagingFlow(moodDataRepository: MoodRepository, filterId: Long?): Flow<PagingData<MoodData>> {
        return Pager(
            config = PagingConfig(pageSize = 20),
            initialKey = null,
            pagingSourceFactory = {
                MoodJournalPagingSource(moodDataRepository, filterId)
            }
        ).flow
    }
}
