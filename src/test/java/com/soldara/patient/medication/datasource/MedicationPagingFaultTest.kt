package com.soldara.patient.medication.datasource

import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.solreren.base.model.AddMedication
import com.solreren.repository.common.AccountRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Mended fault: a refresh reloads the page the user is on (offset 40), not one two pages away. */
@RunWith(RobolectricTestRunner::class)
class MedicationPagingFaultTest {
    @Test
    fun refreshKeyIsTheAnchorPagesOffset() {
        val page = PagingSource.LoadResult.Page(List(20) { AddMedication(id = it.toLong()) }, prevKey = 20, nextKey = 60)
        val state = PagingState(listOf(page), anchorPosition = 5, config = PagingConfig(20), leadingPlaceholderCount = 0)
        assertEquals(40, MedicationPagedDataSource(AccountRepository()).getRefreshKey(state))
    }
}
