/*
 * Supplies a paged stream of notifications for the UI. Each call to getPagedNotifications builds a
 * new repository flow and caches it in the view model scope, so collectors of that flow share the
 * loaded pages across configuration changes until the view model is cleared.
 */
package com.solreren.notification.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.CachedPagingDataKt;

import com.solreren.notification.ui.data.NotificationRepository;
import com.solreren.repository.common.AccountRepository;

import kotlinx.coroutines.flow.Flow;

public final class NotificationViewModel extends ViewModel {
    private final MutableLiveData errorLiveData = new MutableLiveData();

    private final MutableLiveData loadingLiveData = new MutableLiveData();

    private AccountRepository accountRepository = new AccountRepository();

    public final Flow getPagedNotifications() {
        return CachedPagingDataKt.cachedIn(new NotificationRepository().pagedNotifications(
                accountRepository), ViewModelKt.getViewModelScope(this));
    }
}
