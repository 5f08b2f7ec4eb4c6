package com.solreren.healthvault.lab.insight.data

import androidx.core.text.HtmlCompat
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.solreren.base.util.formatDate
import com.solreren.healthvault.lab.data.BasicFormModel
import com.solreren.healthvault.uicompose.utils.getRangeIcon
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.LabTestsRepository
import com.solreren.repository.patient.model.LabTestInsightModel
import java.io.IOException

/**
 * PagingSource responsible for loading LabTest insight data
 * in paginated form using [LabTestsRepository].
 *
 * This source:
 *  - Fetches LabTests based on [patientIdLiveData] and [lookupKey]
 *  - Appends new data as user scrolls
 *  - Formats values & date using UI-friendly formatting
 *  - Determines & assigns labTestIcon based on value ranges
 *
 * @param patientIdLiveData Live Patient ID required for API call
 * @param lookupKey Type of Insight
 * @param labTestsRepository Repository to fetch api data
 */

class LabTestPagingSource(
  private val patientIdLiveData: MutableLiveData<Long>,
  private val lookupKey: String,
  private val labTestsRepository: LabTestsRepository,
  private val basicFormModel: BasicFormModel,
) : PagingSource<Int, LabTestInsightModel>() {

  private val pageSize = 20

  override suspend fun load(params: LoadParams<Int>): LoadResult<Int, LabTestInsightModel> {
    return try {
      // Keys are item offsets, not page numbers. The first load starts at 0 and each page moves by
      // pageSize: 0, 20, 40.
      val page = params.key ?: 0

      val result = labTestsRepository.getLabTestDateWisePaginated(
        pageSize.toLong(),
        page.toLong(),
        patientIdLiveData.value,
        lookupKey
      )

      // Status 101 signals a failed API call
      if (result.status == DataResult.FAILURE) {
        // The HTTP status becomes the exception message, which the catch below returns as
        // LoadResult.Error.
        throw IOException(result.httpStatus.toString())
      }

      // Prepare display-ready items: format values, dates, and assign range icons
      val data = formatResults(result.data!!.results!!, basicFormModel)

      val prevKey = if (page == 0) null else page - pageSize
      // Paging stops only when a request returns no rows, so a final full page costs one extra
      // empty request.
      val nextKey = if (result.data!!.results!!.isNotEmpty()) page + pageSize else null

      LoadResult.Page(
        data = data,
        prevKey = prevKey,
        nextKey = nextKey
      )
    } catch (e: Exception) {
      // Any failure becomes an error page instead of a thrown exception, including the non-null
      // assertions on data and results.
      LoadResult.Error(e)

    }
  }

  /**
   * Takes raw API list and formats:
   * - date → UI friendly date
   * - value → unit type appended if present, then parsed as HTML
   * - labTestIcon → mapped based on value vs range (min/max)
   *
   * @param labTests List of insight models from API
   * @param basicFormModel Supplies the range bounds
   */
  private fun formatResults(
    labTests: List<LabTestInsightModel>,
    basicFormModel: BasicFormModel
  ): List<LabTestInsightModel> {
    // Items are updated in place, and the same list is returned.
    labTests.forEach {
      it.formattedDate = formatDate(
        it.date
      )
      var value = it.value
      if (value != null && it.unitType != null) {
        value += it.unitType
      }
      it.labTestValue = if (value != null) HtmlCompat.fromHtml(
        value,
        HtmlCompat.FROM_HTML_MODE_LEGACY
      ) else null
      // The range icon is computed from the raw value, before the unit is appended.
      it.labTestIcon = getRangeIcon(it?.value, basicFormModel.minValue, basicFormModel.maxValue)
    }
    return labTests
  }


  /**
   * Defines how PagingLibrary should refresh data when restarted.
   * Returns a key derived from the page closest to the anchor position.
   */
  override fun getRefreshKey(state: PagingState<Int, LabTestInsightModel>): Int? {
    // Recovers the key of the closest page. A prevKey of 20 plus 20 gives 40. The first page has
    // no prevKey, so its nextKey of 20 minus 20 gives 0.
    return state.anchorPosition?.let { anchorPosition ->
      state.closestPageToPosition(anchorPosition)?.prevKey?.plus(pageSize)
        ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(pageSize)
    }
  }
}
