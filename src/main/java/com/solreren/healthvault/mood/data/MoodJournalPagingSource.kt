/*
 * Loads mood entries from the repository in pages of 20 for the Paging library. Each page key is
 * the offset of the page's first item. load fetches a page, turns any failure into
 * LoadResult.Error, and then decorateMoods fills in display labels, icons and day-grouping flags.
 * getRefreshKey finds the key of the page around the anchor after invalidation.
 */
package com.solreren.healthvault.mood.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.solreren.base.util.DateUtil
import com.solreren.base.util.isSameDay
import com.solreren.base.util.parseIsoDate
import com.solreren.healthvault.mood.ui.formatDateLabel
import com.solreren.healthvault.mood.ui.getMoodIconRes
import com.solreren.healthvault.mood.ui.joinFeelingNames
import com.solreren.healthvault.uicompose.vitals.formatDateString
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.MoodRepository
import com.solreren.repository.patient.model.MoodData
import java.io.IOException

class MoodJournalPagingSource(
    private val moodDataRepository: MoodRepository,
    private val filterId: Long?
) : PagingSource<Int, MoodData>() {
    /**
     * This is also the step between keys, so keys run 0, 20, 40.
     */
    private val pageSize = 20

    override fun getRefreshKey(state: PagingState<Int, MoodData>): Int? {
        return state.anchorPosition?.let {
            // Either neighbour key gives back the anchor page's own key: a page at 40 has prevKey
            // 20 and nextKey 60, and both lead to 40.
            state.closestPageToPosition(it)?.prevKey?.plus(pageSize) ?: state.closestPageToPosition(it)?.nextKey?.minus(
                pageSize
            )
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MoodData> {
        return try {
            // A null key means the first load, which starts at offset 0.
            val currentPage = params.key ?: 0
            val response =
                moodDataRepository.getListOfMoodsSuspended(pageSize.toLong(), currentPage.toLong(), filterId)

            // Status 101 is treated as a failed request
            if (response.status == DataResult.FAILURE) {
                // This is caught below, so the pager receives LoadResult.Error with the HTTP
                // status as its message.
                throw IOException(response.httpStatus.toString())
            }

            // If data is null, !! throws, and that also becomes an error result.
            val dealList = response.data!!.results
            val decoratedList = decorateMoods(dealList)

            // An empty page has no next key, which stops further appends.
            LoadResult.Page(
                data = decoratedList,
                prevKey = if (currentPage == 0) null else currentPage - pageSize,
                nextKey = if (decoratedList.isNotEmpty()) currentPage + pageSize else null
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * Mutates the items in place and returns the same list. Neighbours are compared only within
     * this page, so the first item of every page shows its date.
     */
    private fun decorateMoods(input: List<MoodData>): List<MoodData> {
        input.forEachIndexed { index, moodData ->
            if (moodData.date == null) return@forEachIndexed
            val date = moodData.date!!.parseIsoDate()

            moodData.formattedDate = DateUtil.getRelativeDateLabelShort(date)
            moodData.formattedTime = formatDateString(moodData.createdAt)
            // This is true at index 0; otherwise it is true only when the previous item has a date
            // on another day.
            moodData.showDate = if (index == 0) {
                true
            } else {
                val previousDate = input[index - 1].date?.parseIsoDate()
                input[index - 1].date != null && previousDate != null && !previousDate.isSameDay(date)
            }

            moodData.weekDay = formatDateLabel(moodData.date!!)
            moodData.moodIcon = moodData.mood?.lookupKey?.let { getMoodIconRes(it) }
            moodData.moodFeeling = joinFeelingNames(moodData.feelings)

            // This is true when the next item has no date or falls on another day, and it is false
            // for the last item. For example, dates Mon, Mon, Tue give false, true, false.
            moodData.divValue = if (index < input.lastIndex) {
                val previousDate = input[index + 1].date?.parseIsoDate()
                !(input[index + 1].date != null && previousDate != null && previousDate.isSameDay(date))
            } else {
                false
            }
        }
        return input
    }
}
