/*
 * Loads notifications for the Paging library in pages of 20 from AccountRepository, using integer
 * keys that start at 0 and step by the page size. Each load fetches one page and turns a failed or
 * data-less response into LoadResult.Error. Otherwise it passes the items through
 * prepareNotifications, which fills in display fields and marks where day headers go.
 */
package com.solreren.notification.ui.data

import androidx.core.text.HtmlCompat
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.solreren.base.util.DateUtil
import com.solreren.base.util.formatDate
import com.solreren.base.util.isSameDay
import com.solreren.base.util.parseIsoDate
import com.solreren.repository.common.AccountRepository
import com.solreren.repository.common.model.Notification
import com.solreren.repository.core.model.DataResult
import java.io.IOException

class NotificationPagingSource(
    private val accountRepository: AccountRepository
) : PagingSource<Int, Notification>() {

    private val pageSize = 20

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Notification> {
        return try {
            val currentPage = params.key ?: 0

            val response = accountRepository.getNotifications(pageSize.toLong(), currentPage.toLong())

            // Status 101 marks a failed request
            if (response.status == DataResult.FAILURE) {
                // The HTTP status becomes the exception message, and the catch below returns it as
                // LoadResult.Error instead of rethrowing.
                throw IOException(response.httpStatus.toString())
            }

            val notifications = response.data!!
            // Keys step by pageSize: key 40 gives prev 20 and next 60, key 0 has no prev, and an
            // empty list ends paging.
            val nextPage = if (notifications.notificationList.isEmpty()) null else currentPage + pageSize
            val previousPage = if (currentPage == 0) null else currentPage - pageSize

            LoadResult.Page(
                data = prepareNotifications(notifications.notificationList),
                prevKey = previousPage,
                nextKey = nextPage
            )

        } catch (exception: Exception) {
            LoadResult.Error(exception)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Notification>): Int? {
        // Recovers the key of the page nearest the anchor: a prevKey of 20 gives 40, or else a
        // nextKey of 60 gives 40.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(pageSize)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(pageSize)
        }
    }

    private fun prepareNotifications(
        notificationList: List<Notification>
    ): List<Notification> {
        // Items are changed in place, and items with a null date are left untouched.
        notificationList.forEachIndexed { index, notification ->
            if (notificationList[index].date != null) {
                val date = notificationList[index].date!!.parseIsoDate()
                notificationList[index].time = date?.let { formatDate(it) } ?: ""
                notificationList[index].formattedDate =
                    DateUtil.getRelativeDateLabel(date)
                notificationList[index].data?.spannedMessage =
                    notificationList[index].data?.message?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }

                // The date header is shown for the first item and whenever the day changes
                notificationList[index].showDate = if (index != 0) {
                    val previousDate = notificationList[index - 1].date?.parseIsoDate()
                    // Only items within this page are compared, so each page's first item always
                    // gets a header, and a missing previous date hides it.
                    previousDate != null && !previousDate.isSameDay(date)
                } else true
            }
        }
        return notificationList
    }
}
