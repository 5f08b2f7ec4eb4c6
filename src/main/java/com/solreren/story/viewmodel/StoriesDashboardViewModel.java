/*
 * Holds observable flags for the loading, error, empty, refresh and success states of a stories
 * dashboard. Each is created once per ViewModel instance and handed to observers through getters.
 */
package com.solreren.story.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class StoriesDashboardViewModel extends ViewModel {

    private final MutableLiveData loadingState;

    private final MutableLiveData errorState;

    private final MutableLiveData emptyState;

    private final MutableLiveData refreshState;

    private final MutableLiveData successState;

    private int currentIndex;

    private boolean isRefreshing;

    public StoriesDashboardViewModel() {
        this.loadingState = new MutableLiveData();
        this.errorState = new MutableLiveData();
        this.emptyState = new MutableLiveData();
        this.refreshState = new MutableLiveData();
        this.successState = new MutableLiveData();
        this.currentIndex = 0;
        this.isRefreshing = false;
        // postValue queues each value for the main thread, so getValue may still return null until
        // that runs. refreshState gets no initial value here and stays null until something sets
        // it.
        this.loadingState.postValue(false);
        this.errorState.postValue(false);
        this.emptyState.postValue(false);
        this.successState.postValue(false);
    }

    public final MutableLiveData getLoadingState() {
        return this.loadingState;
    }

    public final MutableLiveData getSuccessState() {
        return this.successState;
    }

    public final MutableLiveData getErrorState() {
        return this.errorState;
    }

    public final MutableLiveData getRefreshState() {
        return this.refreshState;
    }

    public final MutableLiveData getEmptyState() {
        return this.emptyState;
    }
}
