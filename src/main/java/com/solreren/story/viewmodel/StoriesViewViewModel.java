/*
 * Holds one observable loading flag for a stories view, starting at false.
 */
package com.solreren.story.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class StoriesViewViewModel extends ViewModel {

    private final MutableLiveData loadingState;

    private int currentIndex;

    private boolean isPaused;

    public StoriesViewViewModel() {
        this.loadingState = new MutableLiveData();
        this.currentIndex = 0;
        this.isPaused = false;
        // postValue delivers false on the main thread later, so getValue can still read null right
        // after construction.
        this.loadingState.postValue(false);
    }

    public final MutableLiveData getLoadingState() {
        return this.loadingState;
    }
}
