/*
 * Exposes one LiveData for a page result. It starts with no value and is written only through the
 * returned object.
 */
package com.solreren.cgm.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class GlucoseTestViewModel extends ViewModel {
    private MutableLiveData<com.solreren.repository.pagination.PageResult<Object>> testResult = new MutableLiveData<>();

    public final MutableLiveData<com.solreren.repository.pagination.PageResult<Object>> getTestResult() {
        return this.testResult;
    }
}
