/*
 * Builds a Pager with page size 20 whose factory creates a fresh NotificationPagingSource on each
 * refresh, and exposes the pages as a Flow.
 */
package com.solreren.notification.ui.data

import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.solreren.repository.common.AccountRepository

class NotificationRepository {
    fun pagedNotifications(accountRepository: AccountRepository) = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = { NotificationPagingSource(accountRepository) }
    ).flow
}
