/*
 * Pages one patient's vitals of one type from VitalRepository by item offset, 20 at a time, and
 * fills each item's display fields before handing the page to Paging. load fetches a slice,
 * formatVitals sets the date label, header and divider flags and the value text, and any failure
 * becomes LoadResult.Error.
 */
package com.solreren.healthvault.uicompose.vitals.vitalsviewall.data

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.solreren.base.util.DateUtil
import com.solreren.base.util.isSameDay
import com.solreren.base.util.parseIsoDate
import com.solreren.healthvault.vitals.util.VitalFormatter
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.VitalRepository
import com.solreren.repository.patient.model.Vitals

import java.io.IOException

class ViewAllPagingSource(
    private val vitalRepository: VitalRepository,
    private val patientId: Long,
    private val vitalsType: String
) : PagingSource<Int, Vitals>() {

    /**
     * This is both the request size and the key step, so keys run 0, 20, 40.
     */
    private val pageSize = 20

    override fun getRefreshKey(state: PagingState<Int, Vitals>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchorPosition)
        // Gives the anchored page's own offset: a page at 40 has prevKey 20 or nextKey 60.
        return page?.prevKey?.plus(pageSize) ?: page?.nextKey?.minus(pageSize)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Vitals> {
        return try {
            val position = params.key ?: 0

            val response =
                vitalRepository.getVitalsPaginated(
                    vitalsType,
                    pageSize,
                    position,
                    patientId
                )

            if (response.status == DataResult.FAILURE) {
                throw IOException("${response.httpStatus}")
            }

            // A null body or list throws here and ends up as LoadResult.Error.
            val vitals = response.data!!.vitals?.let { formatVitals(it) }!!

            LoadResult.Page(
                data = vitals,
                prevKey = if (position == 0) null else position - pageSize,
                nextKey = if (vitals.isEmpty()) null else position + pageSize
            )
        } catch (ex: Exception) {
            LoadResult.Error(ex)
        }
    }


    /**
     * Changes items in place and returns the same list, and grouping sees only this page. Dates
     * Mon, Mon, Tue give showDate true, false, true and divValue false, true, false.
     */
    private fun formatVitals(vitals: List<Vitals>): List<Vitals> {
        vitals.forEachIndexed { index, vital ->
            vital.reportDate?.let { isoDate ->

                val currentDate = isoDate.parseIsoDate()

                vital.formattedDate =
                    DateUtil.getRelativeDateLabelShort(currentDate)

                // Show the date header when the previous item falls on another day
                vital.showDate =
                    if (index == 0) {
                        true
                    } else {
                        val prevDate = vitals[index - 1].reportDate?.let { it.parseIsoDate() }

                        prevDate != null && !prevDate.isSameDay(currentDate)
                    }

                // Last item of same date → show divider row
                vital.divValue =
                    if (index < vitals.lastIndex) {

                        val nextDate =
                            vitals[index + 1].reportDate?.let { it.parseIsoDate() }

                        // Also true when the next item has no date, while the last item gets
                        // false.
                        !(nextDate != null && nextDate.isSameDay(currentDate))

                    } else false
            }

            // Runs even for items without reportDate.
            vital.vitalValue =
                VitalFormatter.formatVitals(vital)
        }

        return vitals
    }
}
