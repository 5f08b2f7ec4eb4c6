/*
 * Loads doctors matching a filter from ProviderRepository and gives them to Paging as one page of
 * DoctorDisplayModel items. load fetches the whole filtered list, converts each Provider through
 * toDisplayModels and sets nextKey to null, so Paging stops after that page. Any exception,
 * including a missing result list, is returned as LoadResult.Error.
 */
package com.solreren.chat.channel.doctorFilter

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.solreren.base.model.provider.Provider
import com.solreren.repository.DoctorDisplayModel
import com.solreren.repository.provider.ProviderRepository

class DoctorFilterPagingSource(
    private val repository: ProviderRepository,
    private val filter: String?,
) : PagingSource<Int, DoctorDisplayModel>() {

    /**
     * The step used for prevKey and getRefreshKey; the repository call takes no page size.
     */
    private val pageSize = 20

    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, DoctorDisplayModel> {
        return try {
            // Keys are result offsets, starting at 0
            val currentPage = params.key ?: 0

            // Fetch items from the repository based on the current page and filter
            val result = repository.getListOfDoctors(query = filter)

            val doctorList = result.data
            val items = doctorList?.results?.toDisplayModels()

            // With key 0, prevKey is null, so nothing is loaded before this page; with key 40 it
            // would be 20.
            LoadResult.Page(
                data = items!!,
                prevKey = if (currentPage == 0) null else currentPage - pageSize,
                // The repository answers every doctor matching the filter in one page
                nextKey = null
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * Finds the page nearest the last viewed position and uses its prevKey plus 20, or else its
     * nextKey minus 20. For the single page built here both keys are null, so null is returned and
     * load starts again at 0.
     */
    override fun getRefreshKey(state: PagingState<Int, DoctorDisplayModel>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            anchorPage?.prevKey?.plus(pageSize)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(pageSize)
        }
    }

    /**
     * Maps each Provider, in list order, to a DoctorDisplayModel with its id, name and profile,
     * and false as the last argument.
     */
    private fun List<Provider>.toDisplayModels(): ArrayList<DoctorDisplayModel> {
        val result = ArrayList<DoctorDisplayModel>()
        forEach {
            result.add(DoctorDisplayModel(it.id, it.name, it.profile, false))
        }
        return result
    }
}
