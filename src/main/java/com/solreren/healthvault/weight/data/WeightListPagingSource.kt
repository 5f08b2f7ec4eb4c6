/*
 * Loads weight pages for the Paging library, keyed by offset. Each load asks the repository for
 * pageSize entries starting at the key. A FAILURE status becomes an IOException, which is returned
 * as LoadResult.Error, and a successful page is prepared for display. handleSuccessResponse sorts
 * one page newest first and fills in each weight's display fields. It gives a relative day label
 * to the first entry and to each entry whose day differs from the one before it. lastResult keeps
 * the most recent repository result.
 */
package com.solreren.healthvault.weight.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.solreren.base.session.AccountSession
import com.solreren.base.util.DateUtil
import com.solreren.base.util.isSameDay
import com.solreren.base.util.parseIsoDate
import com.solreren.healthvault.uicompose.utils.formatDateString
import com.solreren.healthvault.util.getBmiSummary
import com.solreren.insulin.uicompose.utils.formatGlucose
import com.solreren.insulin.uicompose.utils.getUnitLabel
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.WeightRepository
import com.solreren.repository.patient.model.Weight
import com.solreren.repository.patient.model.WeightResponse
import java.io.IOException
import java.util.Date

class WeightListPagingSource(
    private val weightRepository: WeightRepository,
    private val patientId: Long?,
    private val limit: Int?
) : PagingSource<Int, Weight>() {

    /**
     * This value is both the step between keys and the number of entries requested. prevKey,
     * nextKey and getRefreshKey all move by it, so keys stay multiples of 20 when loading starts
     * at 0.
     */
    private val pageSize = 20
    private var lastResult: DataResult<WeightResponse>? = null

    private fun handleSuccessResponse(weightResponse: WeightResponse?): List<Weight?> {
        val weights = mutableListOf<Weight?>()
        val uniqueDates = mutableListOf<Date>()

        // Entries whose date is missing or does not parse sort as time 0, so they come after the
        // dated entries.
        val sortedWeights = weightResponse?.results?.weights?.sortedByDescending { w ->
            w?.date?.parseIsoDate()?.time ?: 0L
        }

        sortedWeights?.forEachIndexed { index, weight ->
            val previousIndex = index - 1
            when {
                index == 0 && weight != null -> {
                    weight.formattedDate =
                        DateUtil.getRelativeDateLabel(weight.date?.parseIsoDate())
                }

                // Labels are compared only within this page. The first entry of every page
                // therefore gets a label, even when the previous page ended on the same day.
                previousIndex in 0..<(sortedWeights?.size ?: 0) -> {
                    val prevWeight = sortedWeights?.get(previousIndex)
                    if (prevWeight != null && weight != null) {

                        val prevDate = prevWeight.date?.parseIsoDate()
                        val currentDate = weight.date?.parseIsoDate()

                        prevDate?.let {
                            if (!it.isSameDay(currentDate)) {
                                weight.formattedDate = DateUtil.getRelativeDateLabel(weight.date?.parseIsoDate())
                            }
                        }
                    }
                }
            }
            weight?.weightText = formatGlucose(weight?.weight, AccountSession.unitSystem)
            weight?.unitText = getUnitLabel(AccountSession.unitSystem)
            weight?.formattedTime = formatDateString(weight?.date)
            // Every weight on the page gets the response-level height, and this happens before
            // getBmiSummary is called with that weight.
            weight?.height = weightResponse?.results?.height
            weight?.bmiValue = getBmiSummary(weight)

            // Only weights whose date parses are returned. The others still had their display
            // fields set but are left out here.
            val dateObj = weight?.date?.parseIsoDate()
            if (dateObj != null) {
                if (uniqueDates.none { it.isSameDay(dateObj) }) {
                    uniqueDates.add(dateObj)
                }
                weights.add(weight)
            }
        }

        return weights
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Weight> {
        return try {
            val offset = params.key ?: 0

            val result = weightRepository.getWeightsList(
                limit = pageSize.toLong(),
                offset = offset.toLong(),
                patientId = patientId
            )

            lastResult = result

            // Throwing inside the try turns a failed call into LoadResult.Error, with the HTTP
            // status as its message.
            if (result.status == DataResult.FAILURE) {
                throw IOException(result.httpStatus.toString())
            }

            val response = result.data as WeightResponse?
            val weights = handleSuccessResponse(response)

            // Paging continues while the response has a results object with weights. A null results
            // or an empty weights list ends it.
            LoadResult.Page(
                data = weights.filterNotNull(),
                prevKey = if (offset == 0) null else offset - pageSize,
                nextKey = if (!response?.results?.weights.isNullOrEmpty()) offset + pageSize else null
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Weight>): Int? {
        // For example, an anchor page loaded at offset 40 has prevKey 20, which gives a refresh
        // key of 40. The first page has no prevKey and has nextKey 20, which gives 0. With no
        // anchor the result is null, and Paging falls back to its initial key.
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.prevKey?.plus(pageSize)
                ?: state.closestPageToPosition(anchor)?.nextKey?.minus(pageSize)
        }
    }
}
