/*
 * Loads patient glucose updates one day per page and groups each response by patient for a paged
 * list. Each load takes its day from the next date of the previous response, held in lastResult,
 * and starts with today. It then fetches that day's range from InsulinRbsRepository and builds the
 * groups with their date headers. The integer keys only count offsets; which dates are requested
 * depends on the order of loads on one instance.
 */
package com.solreren.insulin.fragments.patientupdatelist

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.solreren.base.model.provider.Patient
import com.solreren.base.util.endOfDay
import com.solreren.base.util.formatDisplayDate
import com.solreren.base.util.isSameDay
import com.solreren.base.util.parseIsoDate
import com.solreren.base.util.startOfDay
import com.solreren.base.util.toIsoString
import com.solreren.insulin.uicompose.utils.getMealIconResource
import com.solreren.insulin.uicompose.utils.getPatientName
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.InsulinRbsRepository
import com.solreren.repository.patient.model.insulin.GlucoseIntakeDetails
import com.solreren.repository.patient.model.insulin.GlucosePatientUpdateListModel
import com.solreren.repository.patient.model.insulin.GlucosePatientUpdateResult
import com.solreren.repository.patient.model.insulin.GlucoseUpdatedGrouped
import java.io.IOException
import java.util.Calendar

class PatientUpdateListPagingSource(
    private val repository: InsulinRbsRepository
) : PagingSource<Int, GlucoseUpdatedGrouped>() {

    /**
     * This is the last successful response, and its next date sets the day of the following load.
     * It stays null until the first load succeeds, so the empty-first-load check applies only
     * then.
     */
    private var lastResult: DataResult<GlucosePatientUpdateListModel>? = null
    /**
     * This only steps the integer page keys and is never sent to the repository.
     */
    private val pageSize = 20

    private fun getListData(results: List<GlucosePatientUpdateResult>?): List<GlucoseUpdatedGrouped> {
        val groupList = ArrayList<GlucoseUpdatedGrouped>()
        // Distinct ids keep the order of first appearance, so groups follow the response order.
        // Records with a null patient id all form one group, and a null results list yields an
        // empty list.
        val idList = results?.map { it.patient?.id }?.distinct()
        idList?.let {
            if (idList.isNotEmpty()) {
                idList.let {
                    it.forEach { id ->
                        val filtered = results.orEmpty().filter { it.patient?.id == id }
                        if (filtered.isNotEmpty()) {
                            val group = GlucoseUpdatedGrouped()
                            val Ids = ArrayList<GlucoseIntakeDetails>()
                            filtered.let { list ->
                                val patient = Patient()
                                // The patient fields and the group date come from that patient's
                                // first record, so later records only add intake rows.
                                patient.username = list[0].patient?.username
                                patient.id = list[0].patient?.id
                                patient.uid = list[0].patient?.uid

                                patient.dob = list[0].patient?.dob
                                patient.gender = list[0].patient?.gender
                                patient.profile = list[0].patient?.profile
                                patient.diabeticStatus = list[0].patient?.diabeticStatus

                                group.date = list[0].dateTime
                                group.patient = patient
                                group.patientInfoInsulin = getPatientName(patient)

                                list.forEach {
                                    // Each record becomes one intake row, and a null dose or value
                                    // is shown as "--".
                                    val mealData = GlucoseIntakeDetails(
                                        it.mealContext,
                                        it.mealType,
                                        it.value,
                                        it.insulinDose,
                                        it.unit,
                                        getMealIconResource(it.mealType),
                                        it.insulinDose?.toString() ?: "--",
                                        it.value?.toString() ?: "--"
                                    )
                                    Ids.add(mealData)
                                }
                                group.glucoseIntakeDetails = Ids
                            }
                            groupList.add(group)
                        }
                    }
                }
            }
        }
        // Headers are set only after all groups exist, because each group compares its date with
        // the group before it.
        groupList.forEachIndexed { index, dateModel ->
            dateModel.formattedDate = formatDateHeader(index, dateModel, groupList)
        }
        return groupList
    }

    private fun formatDateHeader(
        index: Int,
        dateModel: GlucoseUpdatedGrouped,
        groupList: ArrayList<GlucoseUpdatedGrouped>
    ) = when {
        // For example, groups dated day 1 10:00, day 1 14:00 and day 2 09:00 get a header, null
        // and a header. Index 0 always gets a header.
        index == 0 -> dateModel.date.formatDisplayDate()
        else -> {
            val prevDate = groupList[index - 1].date?.let { it.parseIsoDate() }
            val currentDate = dateModel.date?.let { it.parseIsoDate() }
            if (currentDate != null && currentDate.isSameDay(prevDate)) {
                null
            } else {
                dateModel.date.formatDisplayDate()
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, GlucoseUpdatedGrouped> {
        return try {
            val calendar = Calendar.getInstance()
            // The key is an offset starting at 0. It selects no data, because the dates come from
            // lastResult.
            val currentPageKey = params.key ?: 0
            val startDate = resolveStartDate(lastResult, calendar)
            val endDate = resolveEndDate(lastResult, calendar)
            val result = repository.getGlucosePatientUpdateListPagedData(startDate, endDate)
            if (result.status == DataResult.FAILURE) {
                // Throwing here lets the catch below turn a repository failure into
                // LoadResult.Error carrying the HTTP status.
                throw IOException(result.httpStatus.toString())
            } else {
                // A first load with no next date and no results ends as an error, not an empty page.
                if (lastResult == null && result.data?.next == null && result.data?.results.isNullOrEmpty()) {
                    throw IOException("5")
                } else {
                    // This is saved only after both checks pass, so a failed load leaves the next
                    // request on the same day.
                    lastResult = result
                    val list = getListData(result.data!!.results)
                    val prevKey =
                        if (currentPageKey == 0 || params is LoadParams.Refresh) null else currentPageKey - pageSize
                    val nextKey =
                        if (result.data!!.next.isNullOrEmpty()) null else currentPageKey + pageSize
                    LoadResult.Page(list, prevKey, nextKey)
                }
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    // Uses the day of the previous result's "next" date, or today when there is none.
    private fun resolveStartDate(
        lastResult: DataResult<GlucosePatientUpdateListModel>?,
        calendar: Calendar
    ): String? = if (lastResult?.data?.next.isNullOrEmpty()) {
        calendar.time.startOfDay()?.toIsoString()
    } else {
        lastResult?.data?.next?.let { dateStr ->
            dateStr.parseIsoDate()?.startOfDay()?.toIsoString()
        }
    }

    /**
     * This mirrors resolveStartDate but uses the end of the same day, so each request spans one
     * whole day.
     */
    private fun resolveEndDate(
        lastResult: DataResult<GlucosePatientUpdateListModel>?,
        calendar: Calendar
    ): String? = if (lastResult?.data?.next.isNullOrEmpty()) {
        (calendar.time.endOfDay())?.toIsoString()
    } else {
        lastResult?.data?.next?.let { dateStr ->
            dateStr.parseIsoDate()?.endOfDay()?.toIsoString()
        }
    }

    override fun getRefreshKey(state: PagingState<Int, GlucoseUpdatedGrouped>): Int? {
        // The key moves one step past the anchor page's next key, or one step before its previous
        // key, so nextKey 40 gives 60. A refreshed source starts with lastResult null, so only the
        // offsets shift and the dates restart from today.
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.nextKey?.plus(pageSize)
                ?: state.closestPageToPosition(anchor)?.prevKey?.minus(pageSize)
        }
    }

}
